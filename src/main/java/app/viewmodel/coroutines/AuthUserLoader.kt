/*
 * Signs a user in and streams the outcome into a LiveDataScope as ApiResponse states: loading
 * first, then success carrying the AuthModel, or error carrying a message.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.utils.ViewUtils
import com.cysavo.emas.emas.models.AuthModel

import java.util.HashMap

object AuthUserLoader {

    suspend operator fun invoke(collector: LiveDataScope<ApiResponse<AuthModel>>){

        // Status codes: 3 loading, 1 success, 2 error
        collector.emit(ApiResponse(ResourceStatus.LOADING, null, null, null))

        try {

            val json = HashMap<String, String>()
            json["username"] = "YOUR_API_USERNAME"
            json["password"] = "YOUR_API_PASSWORD"
            // Only the request runs on the IO dispatcher, and the emits stay in the caller's
            // context.
            val data = withContext(Dispatchers.IO) {
                 ApiClient.endpoints.authUser(ApiClient.toJsonRequestBody(json))
            }
            collector.emit(ApiResponse(ResourceStatus.SUCCESS, data, null, null))

        } catch (exception:Exception){
            // Unlike the other loaders, the error text comes from ViewUtils instead of the
            // exception's localized message.
            collector.emit(ApiResponse(ResourceStatus.ERROR, null, ViewUtils.getErrorMessage(exception), null))
        }
    }
}
