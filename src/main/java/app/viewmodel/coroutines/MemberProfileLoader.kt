/*
 * Fetches a member profile by token: emits LOADING, wraps the token in a JSON request body and
 * calls the endpoint on the IO dispatcher, then emits SUCCESS with the model or ERROR with a
 * message built from the caught exception.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus as Status
import app.utils.ViewUtils
import com.cysavo.emas.emas.models.MemberInformationLoginModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the member profile for a [token] on a live-data scope and emits it as a status-wrapped
 * [ApiResponse] whose payload is [MemberInformationLoginModel].
 */
internal class MemberProfileLoader(private val token: String) {

    suspend fun invoke(
        scope: LiveDataScope<ApiResponse<MemberInformationLoginModel>>
    ) {
        scope.emit(ApiResponse(Status.LOADING, null, null, null))
        try {
            // The token is sent inside the request body under the key "token".
            val params = hashMapOf("token" to token)

            val model = withContext(Dispatchers.IO) {
                val request = ApiClient.toJsonRequestBody(params)
                ApiClient.endpoints.getMemberProfile(request)
            }
            scope.emit(ApiResponse(Status.SUCCESS, model, null, null))
        } catch (e: Exception) {
            // Failures from building the body or from the call end up here, and no error code is
            // passed on.
            scope.emit(ApiResponse(Status.ERROR, null, ViewUtils.getErrorMessage(e), null))
        }
    }
}
