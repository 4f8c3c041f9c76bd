/*
 * Sends a member's nine driving-licence flags, with the session token, as one profile update and
 * reports progress through a LiveData scope. The constructor fixes every value up front. invoke
 * turns those values into a string map, builds a JSON request body with ApiClient and calls the
 * profile-update endpoint on the IO dispatcher. The observer first receives a LOADING value, then
 * either SUCCESS carrying the returned member model or ERROR carrying a message from ViewUtils.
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

class UpdateMemberDrivingDetail(
    private val token: String,
    private val driverLicense2: Boolean,
    private val driverLicense2a: Boolean,
    private val driverLicense2b: Boolean,
    private val driverLicense3: Boolean,
    private val driverLicense3a: Boolean,
    private val driverLicense4: Boolean,
    private val driverLicense4a: Boolean,
    private val driverLicense4b: Boolean,
    private val driverLicense5: Boolean
) {

    suspend operator fun invoke(liveData: LiveDataScope<ApiResponse<MemberInformationLoginModel>>) {
        // Status 3 before the request, 1 with the result, 2 with the error message
        liveData.emit(ApiResponse(ResourceStatus.LOADING, null, null, null))
        try {
            val map = HashMap<String, String>()

            map["token"] = token
            // Each Boolean is sent as text through toString, so a true flag becomes "true" and a
            // false one becomes "false" under its key.
            map["driver_license_2"] = driverLicense2.toString()
            map["driver_license_2a"] = driverLicense2a.toString()
            map["driver_license_2b"] = driverLicense2b.toString()
            map["driver_license_3"] = driverLicense3.toString()
            map["driver_license_3a"] = driverLicense3a.toString()
            map["driver_license_4"] = driverLicense4.toString()
            map["driver_license_4a"] = driverLicense4a.toString()
            map["driver_license_4b"] = driverLicense4b.toString()
            map["driver_license_5"] = driverLicense5.toString()

            // The request runs on Dispatchers.IO and its result is awaited here, so both emit
            // calls stay on the scope's own dispatcher.
            val response = withContext(Dispatchers.IO) {
                ApiClient.endpoints.updateMemberProfile(ApiClient.toJsonRequestBody(map))
            }

            liveData.emit(ApiResponse(ResourceStatus.SUCCESS, response, null, null))
        } catch (e: Exception) {
            liveData.emit(ApiResponse(ResourceStatus.ERROR, null, ViewUtils.errorMessage(e), null))
        }
    }
}
