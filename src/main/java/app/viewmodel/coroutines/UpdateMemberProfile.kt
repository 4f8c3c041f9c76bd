/*
 * Updates a member's contact and address details, nine text fields plus the token, in the same
 * order as the other member update classes: emit LOADING, call the endpoint on IO, then emit the
 * result. Values go into the map exactly as passed, with no trimming or checks, so an empty string
 * is sent as an empty string.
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

class UpdateMemberProfile(
    private val token: String,
    private val postalCode: String,
    private val blockHouseNo: String,
    private val streetName: String,
    private val mobilePhone: String,
    private val country: String,
    private val emailAddress: String,
    private val buildingName: String,
    private val floorLevel: String,
    private val unitNo: String
) {

    suspend operator fun invoke(liveData: LiveDataScope<ApiResponse<MemberInformationLoginModel>>) {
        // Status 3 before the request, 1 with the result, 2 with the error message
        liveData.emit(ApiResponse(ResourceStatus.LOADING, null, null, null))
        try {
            // The map keys are the JSON field names that get sent, so renaming one changes what
            // the endpoint receives. A new field needs both a constructor parameter and an entry
            // here.
            val map = HashMap<String, String>()

            map["token"] = token
            map["postal_code"] = postalCode
            map["block_house_no"] = blockHouseNo
            map["street_name"] = streetName
            map["mobile_phone"] = mobilePhone
            map["country"] = country
            map["email_address"] = emailAddress
            map["building_name"] = buildingName
            map["floor_level"] = floorLevel
            map["unit_no"] = unitNo

            val response = withContext(Dispatchers.IO) {
                ApiClient.endpoints.updateMemberProfile(ApiClient.toJsonRequestBody(map))
            }

            // SUCCESS carries the response as returned, without inspecting its contents.
            liveData.emit(ApiResponse(ResourceStatus.SUCCESS, response, null, null))
        } catch (e: Exception) {
            liveData.emit(ApiResponse(ResourceStatus.ERROR, null, ViewUtils.errorMessage(e), null))
        }

    }

}
