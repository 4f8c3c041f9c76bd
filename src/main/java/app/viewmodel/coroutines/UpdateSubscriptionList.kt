/*
 * Sends a member's six contact-preference flags and the session token to the subscription-list
 * endpoint. It reports the outcome through a LiveData scope as LOADING, then either SUCCESS with
 * the returned SubscriptionListModel or ERROR. The flow matches the member update classes, but
 * this class uses its own endpoint and response type.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.LiveDataScope
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import com.cysavo.emas.emas.models.SubscriptionListModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateSubscriptionList(
    private val token: String,
    private val allowDirectMail: Boolean,
    private val allowPhoneCall: Boolean,
    private val allowSms: Boolean,
    private val allowEmail: Boolean,
    private val aaConnectionSubscription: Boolean,
    private val allowInsurance: Boolean
) {

    suspend operator fun invoke(liveData: LiveDataScope<ApiResponse<SubscriptionListModel>>) {
        // Status 3 before the request, 1 with the result, 2 with the error message
        liveData.emit(ApiResponse(ResourceStatus.LOADING, null, null, null))
        try {
            val map = HashMap<String, String>()
            map["token"] = token
            // Each Boolean becomes the text "true" or "false". For example, allowSms = false sends
            // "allow_sms" = "false".
            map["allow_direct_mail"] = allowDirectMail.toString()
            map["allow_phone_call"] = allowPhoneCall.toString()
            map["allow_sms"] = allowSms.toString()
            map["allow_email"] = allowEmail.toString()
            map["aa_connection_subscription"] = aaConnectionSubscription.toString()
            map["allow_insurance"] = allowInsurance.toString()

            val response = withContext(Dispatchers.IO) {
                ApiClient.endpoints.updateSubscriptionList(ApiClient.toJsonRequestBody(map))
            }

            liveData.emit(ApiResponse(ResourceStatus.SUCCESS, response, null, null))
        } catch (e: Exception) {
            // The error text is the exception's localizedMessage rather than
            // ViewUtils.errorMessage, so an exception without a message yields an ERROR value
            // whose message is null.
            liveData.emit(ApiResponse(ResourceStatus.ERROR, null, e.localizedMessage, null))
        }
    }

}
