/*
 * Signs a user in with username and password through the website endpoints. It emits LOADING
 * before the request, then either SUCCESS carrying the model or ERROR carrying a message from
 * ViewUtils.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import app.utils.ViewUtils
import com.cysavo.emas.emas.models.SingleSignOnModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LiveDataScope<ApiResponse<SingleSignOnModel?>>.singleSignOn(username: String?, password: String?) {
    // status 3: loading
    emit(ApiResponse(ResourceStatus.LOADING, null, null, null))
    // Exceptions thrown by the request become an ERROR emission instead of propagating out of the
    // LiveData builder.
    try {
        val result = withContext(Dispatchers.IO) {
            ApiClient.websiteEndpoints.singleSignOn(username, password)
        }
        // status 1: success with data
        emit(ApiResponse(ResourceStatus.SUCCESS, result, null, null))
    } catch (ex: Exception) {
        // status 2: error with message
        emit(ApiResponse(ResourceStatus.ERROR, null, ViewUtils.getErrorMessage(ex), null))
    }
}
