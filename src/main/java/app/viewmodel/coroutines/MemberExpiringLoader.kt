/*
 * Emits LOADING, then builds the request body and calls the endpoint on the IO dispatcher, and
 * finally emits SUCCESS with the model or ERROR with a message taken from the exception.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus as Status
import app.utils.ViewUtils
import com.cysavo.emas.emas.models.MemberExpiringModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the expiring-member data (`expire_in` = 60) on a live-data scope and emits it as a
 * status-wrapped [ApiResponse] whose payload is [MemberExpiringModel].
 */
internal object MemberExpiringLoader {

    suspend fun invoke(scope: LiveDataScope<ApiResponse<MemberExpiringModel>>) {
        scope.emit(ApiResponse(Status.LOADING, null, null, null))
        try {
            // The map holds String values, so 60 is passed on as the text "60".
            val map = hashMapOf("expire_in" to "60")

            // The result comes back to the caller's context before it is emitted.
            val model = withContext(Dispatchers.IO) {
                val body = ApiClient.toJsonRequestBody(map)
                ApiClient.endpoints.getMemberExpiring(body)
            }
            scope.emit(ApiResponse(Status.SUCCESS, model, null, null))
        } catch (e: Exception) {
            // Exceptions from body building or the call land here, and the code slot stays null.
            scope.emit(ApiResponse(Status.ERROR, null, ViewUtils.getErrorMessage(e), null))
        }
    }
}
