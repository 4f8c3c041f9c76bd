/*
 * Each public method except getMemberInformation returns a new LiveData built with
 * liveData(Dispatchers.IO). The block passes its LiveDataScope to a loader or task object, and
 * that object emits the request's states to whichever screen observes. The block starts when the
 * LiveData gets an active observer, so calling a method without observing sends nothing. The one
 * shared state is the companion's member record, which lives apart from any view-model instance.
 * giftList is the only call whose emissions are written here, as a loading, success or error
 * sequence.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import app.utils.ViewUtils
import com.cysavo.emas.emas.models.GiftListModelNew
import com.cysavo.emas.emas.models.MemberInformationLoginModel
import kotlinx.coroutines.Dispatchers

/**
 * Sign-in, activation, OTP, password and member-profile calls; each runs its loader on the IO
 * dispatcher and hands its states out as LiveData.
 */
class SigninViewModel : ViewModel() {

    /**
     * The companion's field is static, so every SigninViewModel instance and every screen reads
     * the same record, and it outlives any single view model.
     */
    companion object {
        // The signed-in member's record, kept for the profile screens.
        private var memberInformation: MemberInformationLoginModel.Result? = null

        @JvmStatic
        fun saveMemberInformationModel(result: MemberInformationLoginModel.Result?) {
            memberInformation = result
        }
    }

    /**
     * This is null until saveMemberInformationModel has been called.
     */
    fun getMemberInformation() = memberInformation

    /**
     * This takes no arguments, so every observer of a new LiveData starts its own AuthUserLoader
     * request.
     */
    fun loginResult() = liveData(Dispatchers.IO) { AuthUserLoader(this) }

    fun userSignIn(username: String, password: String, isEmail: Boolean) =
        liveData(Dispatchers.IO) { UserSigninTask(isEmail, username, password)(this) }

    fun existingMemberLogin(memberId: String, nric: String) =
        liveData(Dispatchers.IO) { ExistingMemberLoginCoroutine(memberId, nric)(this) }

    fun requestOtpStatus(membershipId: String) =
        liveData(Dispatchers.IO) { ForgotPasswordOtpLoader(membershipId).invoke(this) }

    fun userMobileVerification(token: String, mobile: String) =
        liveData(Dispatchers.IO) { MobileVerificationTask(token, mobile)(this) }

    fun validateOtp(token: String, otp: String) = liveData(Dispatchers.IO) { OtpValidationTask(token, otp)(this) }

    fun createPassword(token: String, otpToken: String, newPassword: String) =
        liveData(Dispatchers.IO) { CreatePasswordCoroutine(token, otpToken, newPassword)(this) }

    // The screen's city field is the building name.
    fun updateContactDetails(
        token: String, postalCode: String, blockNo: String, streetName: String, mobile: String,
        countryId: String, email: String, floor: String, unitNo: String, city: String
    ) = liveData(Dispatchers.IO) {
        // The arguments go in a different order from this method's parameters: city is placed
        // before floor and unitNo.
        UpdateMemberProfile(token, postalCode, blockNo, streetName, mobile, countryId, email, city, floor, unitNo)(this)
    }

    fun updateMemberPersonalDetails(token: String, occupation: String, maritalStatus: String) =
        liveData(Dispatchers.IO) { UpdateMemberPersonalDetails(token, occupation, maritalStatus)(this) }

    fun updateMemberDrivingDetail(
        token: String, l2: Boolean, l2a: Boolean, l2b: Boolean, l3: Boolean, l3a: Boolean,
        l4: Boolean, l4a: Boolean, l4b: Boolean, l5: Boolean
    ) = liveData(Dispatchers.IO) { UpdateMemberDrivingDetail(token, l2, l2a, l2b, l3, l3a, l4, l4a, l4b, l5)(this) }

    fun updateSubscriptionList(
        token: String, directMail: Boolean, phoneCall: Boolean, sms: Boolean, email: Boolean,
        connection: Boolean, insurance: Boolean
    ) = liveData(Dispatchers.IO) {
        UpdateSubscriptionList(token, directMail, phoneCall, sms, email, connection, insurance)(this)
    }

    /**
     * Inside the block, the explicit this is the LiveDataScope, so the call resolves to a
     * singleSignOnLogout with that scope as receiver, not to this view-model method.
     */
    fun singleSignOnLogout(token: String?) = liveData(Dispatchers.IO) { this.singleSignOnLogout(token) }

    fun singleSignOn(username: String?, password: String?) = liveData(Dispatchers.IO) { this.singleSignOn(username, password) }

    fun memberProfile(token: String) = liveData(Dispatchers.IO) { MemberProfileLoader(token).invoke(this) }

    /**
     * MemberExpiringLoader is invoked as an object, and no token is passed from here.
     */
    fun memberExpiring() = liveData(Dispatchers.IO) { MemberExpiringLoader.invoke(this) }

    // The member's billing rows.
    fun transactionList(token: String) = liveData(Dispatchers.IO) { TransactionListTask(token)(this) }

    // The member's vouchers: loading, then the list or the failure's message.
    fun giftList(token: String) = liveData(Dispatchers.IO) {
        // LOADING is emitted before the request, so observers can show progress at once.
        emit(ApiResponse<GiftListModelNew>(ResourceStatus.LOADING, null, null))
        try {
            // The token is sent as a one-key JSON body, {"token": token}.
            val body = ApiClient.toJsonRequestBody(hashMapOf("token" to token))
            // If the endpoint call throws, this emit is skipped and the catch emits ERROR instead.
            emit(ApiResponse(ResourceStatus.SUCCESS, ApiClient.endpoints.getGiftList(body), null))
        } catch (e: Exception) {
            emit(ApiResponse<GiftListModelNew>(ResourceStatus.ERROR, null, ViewUtils.getErrorMessage(e)))
        }
    }
}
