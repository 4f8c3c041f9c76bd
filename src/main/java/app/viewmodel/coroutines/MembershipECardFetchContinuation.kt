/*
 * Fetches a member e-card as a LiveData builder extension. The token is put into a JSON body and
 * the call runs on the IO dispatcher. Exactly one SUCCESS or ERROR response is emitted, with no
 * LOADING state first.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import app.utils.ViewUtils
import com.cysavo.emas.emas.models.MemberECardModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LiveDataScope<ApiResponse<MemberECardModel?>>.getMembershipECard(token: String?) {
    try {
        val params = HashMap<String, String?>()
        params["token"] = token
        // Only the network call leaves the builder's dispatcher, so emit runs back in the
        // LiveDataScope context after withContext returns.
        val result = withContext(Dispatchers.IO) {
            ApiClient.endpoints.getMembershipECard(
                ApiClient.toJsonRequestBody(params)
            )
        }
        // status 1: success with data
        emit(ApiResponse(ResourceStatus.SUCCESS, result, null, null))
    } catch (ex: Exception) {
        // status 2: error with message
        emit(ApiResponse(ResourceStatus.ERROR, null, ViewUtils.getErrorMessage(ex), null))
    }
}
