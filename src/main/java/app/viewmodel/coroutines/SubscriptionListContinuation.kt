/*
 * Loads the subscription list for a token, emitting LOADING and then either SUCCESS with the list
 * model or ERROR. The request body is a JSON map built from the token. The error text is the
 * exception's localizedMessage, not ViewUtils text, so it can be null.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import com.cysavo.emas.emas.models.SubscriptionListModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LiveDataScope<ApiResponse<SubscriptionListModel?>>.getSubscriptionList(token: String?) {
    // status 3: loading
    emit(ApiResponse(ResourceStatus.LOADING, null, null, null))
    try {
        // A null token is still put into the map, so how it is encoded is left to
        // ApiClient.toJsonRequestBody.
        val params = HashMap<String, String?>()
        params["token"] = token
        val result = withContext(Dispatchers.IO) {
            ApiClient.endpoints.getSubscriptionList(ApiClient.toJsonRequestBody(params))
        }
        // status 1: success with data
        emit(ApiResponse(ResourceStatus.SUCCESS, result, null, null))
    } catch (ex: Exception) {
        // status 2: error with message
        emit(ApiResponse(ResourceStatus.ERROR, null, ex.localizedMessage, null))
    }
}
