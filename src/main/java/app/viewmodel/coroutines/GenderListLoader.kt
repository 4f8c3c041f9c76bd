package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import com.cysavo.emas.emas.models.GetGenderListModel

object GenderListLoader {

    /**
     * Loading is emitted before the request; a thrown exception becomes an error carrying its
     * localized message, which may be null.
     */
    suspend operator fun invoke(collector: LiveDataScope<ApiResponse<GetGenderListModel>>){

        // Status codes: 3 loading, 1 success, 2 error
        collector.emit(ApiResponse(3, null, null, null))

        try{
            val data = ApiClient.endpoints.getGenderList()
            collector.emit(ApiResponse(1, data, null, null))
        } catch (exception:Exception){
            collector.emit(ApiResponse(2, null, exception.localizedMessage, null))
        }
    }
}
