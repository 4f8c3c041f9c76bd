/*
 * Loads the marital status list for a LiveDataScope, which receives loading, then success with the
 * data, or error with the localized message if the request throws.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import com.cysavo.emas.emas.models.GetMaritalStatusListModel

object MaritalStatusListLoader {

    suspend operator fun invoke(collector: LiveDataScope<ApiResponse<GetMaritalStatusListModel>>){

        // Status codes: 3 loading, 1 success, 2 error
        collector.emit(ApiResponse(ResourceStatus.LOADING, null, null, null))

        try{
            val data = ApiClient.endpoints.getMaritalStatusList()
            // Because this emit is inside the try, an exception from it also ends in an error
            // state.
            collector.emit(ApiResponse(ResourceStatus.SUCCESS, data, null, null))
        } catch (exception:Exception){
            collector.emit(ApiResponse(ResourceStatus.ERROR, null, exception.localizedMessage, null))
        }
    }
}
