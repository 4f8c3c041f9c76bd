/*
 * Fetches the transaction list for a token and reports it as a sequence of responses in a LiveData
 * builder scope. The token is the only request parameter.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus as Status
import com.cysavo.emas.emas.models.TransactionListModel
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TransactionListTask (private val token: String) {
    suspend operator fun invoke(liveDataScope: LiveDataScope<ApiResponse<TransactionListModel>>) {
       liveDataScope.emit(ApiResponse(Status.LOADING, null, null, null))
        try {
            val map = HashMap<String, String>()
            map.put("token", token)
           // The endpoint call runs on the IO dispatcher while the emits stay on the caller's
           // context. If it throws, the ERROR response carries the exception's localized message,
           // which may be null.
           val apiResult =  withContext(Dispatchers.IO){
              ApiClient.endpoints.getTransactionList(ApiClient.toJsonRequestBody(map))
            }
            liveDataScope.emit(ApiResponse(Status.SUCCESS, apiResult, null, null))
        } catch (ex: Exception){ liveDataScope.emit(ApiResponse(Status.ERROR, null, ex.localizedMessage, null)) }
    }
}
