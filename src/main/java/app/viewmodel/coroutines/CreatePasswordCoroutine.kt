/*
 * Sends a create-password request with a token, an OTP token and the new password, and reports the
 * outcome through a LiveData scope. A loading state always comes first. A completed call then
 * yields a success state with the CreatePasswordModel. Any exception from building the body or
 * making the request yields an error state with a ViewUtils.errorMessage text instead.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus as ApiResponseStatus
import app.utils.ViewUtils
import com.cysavo.emas.emas.models.CreatePasswordModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap

/**
 * Coroutine for create password.
 */
class CreatePasswordCoroutine(
    private val token: String,
    private val otpToken: String,
    private val newPassword: String
) {

    suspend operator fun invoke(liveDataScope: LiveDataScope<ApiResponse<CreatePasswordModel>>) {
        liveDataScope.emit(ApiResponse(ApiResponseStatus.LOADING, null, null))
        try {
            val map = HashMap<String, String>()
            map["token"] = token
            map["otp_token"] = otpToken
            map["new_password"] = newPassword

            // withContext suspends here until the IO work finishes and hands back the model.
            val model = withContext(Dispatchers.IO) {
                ApiClient.endpoints.createPassword(ApiClient.toJsonRequestBody(map))
            }
            liveDataScope.emit(ApiResponse(ApiResponseStatus.SUCCESS, model, null))

        } catch (throwable: Exception) {
            liveDataScope.emit(ApiResponse(ApiResponseStatus.ERROR, null, ViewUtils.errorMessage(throwable)))
        }
    }
}
