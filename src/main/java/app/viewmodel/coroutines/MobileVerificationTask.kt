/*
 * Runs one mobile-number verification request and reports its progress into a LiveData builder
 * scope. Invoking the task emits LOADING, posts the token and phone number as a JSON body on the
 * IO dispatcher, then emits either SUCCESS with the returned model or ERROR.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus as Status
import app.utils.ViewUtils
import com.cysavo.emas.emas.models.MemberIdModel
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MobileVerificationTask(val token: String, val mobileNumber:String) {
    suspend operator fun invoke(liveDataScope: LiveDataScope<ApiResponse<MemberIdModel>>){
        // Emitted before any network work so observers can show progress; each later emit replaces
        // it.
        liveDataScope.emit(ApiResponse(Status.LOADING, null, null, null))
        try {
            val map = HashMap<String, String>()
            //adding params
            map.put("token", token)
            map.put("mobile_phone", mobileNumber)
            val memberIdModel = withContext(Dispatchers.IO){
                ApiClient.endpoints.verifyNewMemberMobile(ApiClient.toJsonRequestBody(map))
            }
            liveDataScope.emit(ApiResponse(Status.SUCCESS, memberIdModel, null, null))
        } catch (ex: Exception) {
            // message and error code of the failed verification
            var (message, errorCode) = ViewUtils.parseMobileVerificationError(ex)
            // Only this task's error response carries an error code alongside the message.
            liveDataScope.emit(ApiResponse(Status.ERROR, null, message, errorCode))
        }
    }
}
