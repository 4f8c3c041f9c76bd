package app.viewmodel.coroutines

import android.util.Log
import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import com.cysavo.emas.emas.models.DirectoryListModel

object DirectoryLoader {

    suspend operator fun invoke(collector: LiveDataScope<ApiResponse<DirectoryListModel>>){

        // Status codes: 3 loading, 1 success, 2 error
        collector.emit(ApiResponse(3, null, null, null))

        try{

            // Uses workshopEndpoints, not endpoints like the other loaders.
            val data = ApiClient.workshopEndpoints.getDirectory()
            collector.emit(ApiResponse(1, data, null, null))

        } catch (e:Exception){
            // Appending "_" keeps the log text non-empty: a null message logs as "null_".
            Log.e("exception",e.message +"_")
            collector.emit(ApiResponse(2, null, e.localizedMessage, null))

        }
    }
}
