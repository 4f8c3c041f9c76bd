/*
 * Streams the country list into a LiveDataScope: a loading state is emitted before the request,
 * then a success state with the endpoint result, or an error state if the request throws.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import com.cysavo.emas.emas.models.GetCountryListModel

object CountryListLoader {

    suspend operator fun invoke(collector: LiveDataScope<ApiResponse<GetCountryListModel>>){

        // Status codes: 3 loading, 1 success, 2 error
        collector.emit(ApiResponse(ResourceStatus.LOADING, null, null, null))

        try{
            val data = ApiClient.endpoints.getCountryList()
            collector.emit(ApiResponse(ResourceStatus.SUCCESS, data, null, null))
        } catch (exception:Exception){
            // localizedMessage can be null, which gives an error state with no text.
            collector.emit(ApiResponse(ResourceStatus.ERROR, null, exception.localizedMessage, null))
        }
    }
}
