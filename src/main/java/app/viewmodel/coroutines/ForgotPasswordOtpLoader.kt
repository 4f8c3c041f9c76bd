package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus as Status
import app.utils.ViewUtils
import com.cysavo.emas.emas.models.GetForgotPasswordOtp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Requests the forgot-password OTP for a member id on a live-data scope and emits it as a
 * status-wrapped [ApiResponse] whose payload is [GetForgotPasswordOtp].
 *
 * On failure the error message and error code are both passed on.
 */
internal class ForgotPasswordOtpLoader(private val membershipId: String) {

    suspend fun invoke(scope: LiveDataScope<ApiResponse<GetForgotPasswordOtp>>) {
        scope.emit(ApiResponse(Status.LOADING, null, null, null))
        try {
            val map = hashMapOf("membership_id" to membershipId)

            // Building the JSON body and making the call both run on Dispatchers.IO; only the
            // emits happen on the scope's dispatcher.
            val otp = withContext(Dispatchers.IO) {
                val body = ApiClient.toJsonRequestBody(map)
                ApiClient.endpoints.getForgotPasswordOtpFromMemberId(body)
            }
            scope.emit(ApiResponse(Status.SUCCESS, otp, null, null))
        } catch (e: Exception) {
            // Unlike the other loaders, the error code is kept as the fourth field, so callers get
            // more than a message.
            val (message, code) = ViewUtils.getErrorMessageAndCode(e)
            scope.emit(ApiResponse(Status.ERROR, null, message, code))
        }
    }
}
