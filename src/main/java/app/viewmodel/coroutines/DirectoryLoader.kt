/*
 * Fetches the directory list and streams it into a LiveDataScope as a loading state, then a
 * success state with the result, or an error state after logging the exception.
 */
package app.viewmodel.coroutines

import android.util.Log
import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import com.cysavo.emas.emas.models.DirectoryListModel

object DirectoryLoader {

    suspend operator fun invoke(collector: LiveDataScope<ApiResponse<DirectoryListModel>>){

        // Status codes: 3 loading, 1 success, 2 error
        collector.emit(ApiResponse(ResourceStatus.LOADING, null, null, null))

        try{

            // Uses workshopEndpoints, not endpoints like the other loaders.
            val data = ApiClient.workshopEndpoints.getDirectory()
            collector.emit(ApiResponse(ResourceStatus.SUCCESS, data, null, null))

        } catch (e:Exception){
            // With a null message the concatenation logs "null_", and the error state below still
            // gets localizedMessage.
            Log.e("exception",e.message +"_")
            collector.emit(ApiResponse(ResourceStatus.ERROR, null, e.localizedMessage, null))

        }
    }
}
