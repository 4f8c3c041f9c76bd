/*
 * Through its invoke operator the object is called like a function, streaming the gender list into
 * the given LiveDataScope: loading first, then success with the endpoint result, or error with the
 * exception's localized message.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import com.cysavo.emas.emas.models.GetGenderListModel

object GenderListLoader {

    suspend operator fun invoke(collector: LiveDataScope<ApiResponse<GetGenderListModel>>){

        // Status codes: 3 loading, 1 success, 2 error
        collector.emit(ApiResponse(ResourceStatus.LOADING, null, null, null))

        try{
            val data = ApiClient.endpoints.getGenderList()
            collector.emit(ApiResponse(ResourceStatus.SUCCESS, data, null, null))
        } catch (exception:Exception){
            collector.emit(ApiResponse(ResourceStatus.ERROR, null, exception.localizedMessage, null))
        }
    }
}
