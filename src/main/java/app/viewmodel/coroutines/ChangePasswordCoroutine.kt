/*
 * Sends a change-password request and reports its progress to a LiveData scope. Invoking an
 * instance emits a loading state, then either a success state holding the returned
 * ChangePasswordModel or, if any exception is thrown, an error state whose text comes from
 * ViewUtils.errorMessage.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus as ApiResponseStatus
import app.utils.ViewUtils
import com.cysavo.emas.emas.models.ChangePasswordModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap

/**
 * Coroutine for change password.
 */
class ChangePasswordCoroutine(
    private val token: String,
    private val username: String,
    private val password: String,
    private val newPassword: String
) {

    suspend operator fun invoke(liveDataScope: LiveDataScope<ApiResponse<ChangePasswordModel>>) {
        liveDataScope.emit(ApiResponse(ApiResponseStatus.LOADING, null, null))
        try {
            // The keys become the field names of the JSON body, so they must match what the
            // changePassword endpoint expects.
            val map = HashMap<String, String>()
            map["token"] = token
            map["username"] = username
            map["password"] = password
            map["new_password"] = newPassword

            // Only the request runs on the IO dispatcher; both emits stay on the scope's own
            // context.
            val model = withContext(Dispatchers.IO) {
                ApiClient.endpoints.changePassword(ApiClient.toJsonRequestBody(map))
            }
            liveDataScope.emit(ApiResponse(ApiResponseStatus.SUCCESS, model, null))

        } catch (throwable: Exception) {
            liveDataScope.emit(ApiResponse(ApiResponseStatus.ERROR, null, ViewUtils.errorMessage(throwable)))
        }
    }
}
