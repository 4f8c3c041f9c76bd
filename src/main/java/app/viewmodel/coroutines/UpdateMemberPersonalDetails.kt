/*
 * Saves a member's occupation and marital status through the same profile-update endpoint and JSON
 * body helper that the other member update classes use, with only these two fields and the token
 * in the map. invoke emits LOADING, then either SUCCESS with the member model or ERROR with a
 * ViewUtils message.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.utils.ViewUtils
import app.api.network.ResourceStatus
import com.cysavo.emas.emas.models.MemberInformationLoginModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateMemberPersonalDetails(
    private val token: String,
    private val occupation: String,
    private val maritalStatus: String
) {

    suspend operator fun invoke(liveData: LiveDataScope<ApiResponse<MemberInformationLoginModel>>) {
        // Status 3 before the request, 1 with the result, 2 with the error message
        liveData.emit(ApiResponse(ResourceStatus.LOADING, null, null, null))
        try {
            val map = HashMap<String, String>()

            map["token"] = token
            map["occupation"] = occupation
            map["marital_status"] = maritalStatus

            val response = withContext(Dispatchers.IO) {
                ApiClient.endpoints.updateMemberProfile(ApiClient.toJsonRequestBody(map))
            }

            liveData.emit(ApiResponse(ResourceStatus.SUCCESS, response, null, null))
        } catch (e: Exception) {
            // Any Exception thrown while building the body or making the call lands here, so it
            // does not escape invoke, and the response slot stays null.
            liveData.emit(ApiResponse(ResourceStatus.ERROR, null, ViewUtils.errorMessage(e), null))
        }

    }

}
