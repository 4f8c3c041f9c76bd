/*
 * Logs in an existing member by membership ID and migration password, reporting through a LiveData
 * scope. It emits loading first. Then it emits either a success state with the returned
 * SignInModel, or an error state with a ViewUtils.errorMessage text if the request throws.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus as ApiResponseStatus
import app.utils.ViewUtils
import com.cysavo.emas.emas.models.SignInModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap

/**
 * Coroutine for existing membership login.
 */
class ExistingMemberLoginCoroutine(
    private val membershipId: String,
    private val migratePassword: String
) {

    suspend operator fun invoke(liveDataScope: LiveDataScope<ApiResponse<SignInModel>>) {
        liveDataScope.emit(ApiResponse(ApiResponseStatus.LOADING, null, null))
        try {
            val map = HashMap<String, String>()
            // Only these two fields go into the JSON body; unlike the password calls, no token is
            // sent.
            map["membership_id"] = membershipId
            map["migrate_password"] = migratePassword

            val model = withContext(Dispatchers.IO) {
                ApiClient.endpoints.existingMemberLogin(ApiClient.toJsonRequestBody(map))
            }
            liveDataScope.emit(ApiResponse(ApiResponseStatus.SUCCESS, model, null))

        } catch (throwable: Exception) {
            liveDataScope.emit(ApiResponse(ApiResponseStatus.ERROR, null, ViewUtils.errorMessage(throwable)))
        }
    }
}
