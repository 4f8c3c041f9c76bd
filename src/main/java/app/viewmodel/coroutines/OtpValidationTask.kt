/*
 * Sends a token and one-time code for validation and streams the outcome into a LiveData builder
 * scope. Each invocation emits LOADING first, then does the request on the IO dispatcher, then
 * emits SUCCESS with the parsed validation model.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus as Status
import app.utils.ViewUtils
import com.cysavo.emas.emas.models.ValidateOtpModel
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OtpValidationTask(val token: String, val otp:String) {
    suspend operator fun invoke(liveDataScope: LiveDataScope<ApiResponse<ValidateOtpModel>>){
        liveDataScope.emit(ApiResponse(Status.LOADING, null, null, null))
        try {
            val map = HashMap<String, String>()
            //adding params
            map.put("token", token)
            map.put("otp", otp)
            val validateOtpModel = withContext(Dispatchers.IO){
                 ApiClient.endpoints.validateOtp(ApiClient.toJsonRequestBody(map))
            }
            liveDataScope.emit(ApiResponse(Status.SUCCESS, validateOtpModel, null, null))
        } catch (ex: Exception) {
            // Any exception, from the network or from body conversion, becomes an ERROR response
            // whose message comes from the helper, with no error code.
            var message = ViewUtils.parseOtpError(ex)
            liveDataScope.emit(ApiResponse(Status.ERROR, null, message, null))
        }
    }
}
