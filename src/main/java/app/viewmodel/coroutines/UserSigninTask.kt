/*
 * Signs a member in with either a username or a membership id plus password, emitting the result
 * into a LiveData builder scope. A call emits LOADING, runs the login request on the IO
 * dispatcher, then emits SUCCESS with the returned model or ERROR with a helper-parsed message.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus as Status
import app.utils.ViewUtils
import com.cysavo.emas.emas.models.SignInModel
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserSigninTask(val useUsername: Boolean, val loginId: String, val password: String) {
    suspend  operator fun invoke(liveDataScope: LiveDataScope<ApiResponse<SignInModel>>){
        liveDataScope.emit(ApiResponse(Status.LOADING, null, null, null))
        try {
            val map = HashMap<String, String>()
            //adding params
            if (useUsername)
                // Exactly one identifier key is sent: with useUsername true the login id goes
                // under "username", otherwise under "membership_id".
                map.put("username", loginId) else map.put("membership_id", loginId)
            map.put("password", password)
            val signInModel = withContext(Dispatchers.IO){
                //returning  successfully login event... subscribers should catchup the response
                ApiClient.endpoints.memberLogin(ApiClient.toJsonRequestBody(map))
            }
            liveDataScope.emit(ApiResponse(Status.SUCCESS, signInModel, null, null))
        } catch (ex: Exception) {
            // The ERROR response carries only this message, with no data and no error code.
            var message = ViewUtils.parseSignInError(ex)
              liveDataScope.emit(ApiResponse(Status.ERROR, null, message, null))
        }
    }
}
