/*
 * Reacts to the result of one request for one screen. onChanged switches on kind, casts owner to
 * the matching screen type and acts on the response's status. Kind 10 writes the session's token,
 * member id and user type into shared preferences, and kind 1 removes those keys and others. Kind
 * 10 also chains two more requests, member profile and then single sign-on, each observed on the
 * sign-in screen. A wrong owner for a kind throws ClassCastException at the cast.
 */
package app.emas.observers

import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import app.listener.OtpPasswordResetDialogListener
import app.listener.SigninResultObserver
import app.ui.click.UserProfileFragment
import app.utils.ViewUtils
import app.viewmodel.coroutines.SigninViewModel
import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication
import com.cysavo.emas.emas.models.GetCountryListModel
import com.cysavo.emas.emas.models.SignInModel
import com.cysavo.emas.emas.ui.CarProfileActivity
import com.cysavo.emas.emas.ui.EditCarActivity
import com.cysavo.emas.emas.ui.EditPersonelInfoActivity
import com.cysavo.emas.emas.ui.OtpVerificationNewPasswordActivity
import com.cysavo.emas.emas.ui.SigninActivity

/**
 * Observer of one request's result; kind picks the screen (owner) and what follows:
 * 1 website sign-out from the profile, 2 car deleted, 5 car updated, 6 country list for the
 * profile editor, 9 OTP sent for a new password, 10 member sign-in.
 */
class MemberResultObserver(val kind: Int, val owner: Any) : Observer<ApiResponse<*>> {

    override fun onChanged(response: ApiResponse<*>) {
        when (kind) {
            1 -> {
                val fragment = owner as UserProfileFragment
                if (response.status == ResourceStatus.LOADING) return
                // Signed out here whatever the website answers: the session's keys go and
                // sign-in opens as the only screen.
                val activity = fragment.requireActivity()
                // The first apply is Kotlin's scope function, which runs the removals and returns
                // the editor. The second is the editor's own apply, which commits the changes in
                // memory at once and writes them to disk in the background.
                MainApplication.PreferenceHolder.getPreferences().edit().apply {
                    for (key in listOf("user_access_token", "user_refresh_token", "user_member_token",
                        "login_member_id", "login_web", "sign_in_user_type")) remove(key)
                }.apply()
                // CLEAR_TASK only takes effect together with NEW_TASK; it is the pair of flags
                // that empties the task.
                activity.startActivity(Intent(activity, SigninActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                activity.finish()
            }
            2 -> {
                val activity = owner as CarProfileActivity
                when (response.status) {
                    // recreate rebuilds the whole activity rather than removing the deleted row
                    // from the list in place.
                    ResourceStatus.SUCCESS -> activity.recreate()
                    ResourceStatus.ERROR -> Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
                    else -> {}
                }
            }
            5 -> {
                val activity = owner as EditCarActivity
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        activity.startActivity(Intent(activity, CarProfileActivity::class.java))
                        // Called right after startActivity so the transition applies to this
                        // switch. slide_in_left and slide_out_right run opposite to the slide used
                        // when the editor is opened.
                        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                        activity.finish()
                    }
                    // Refused: the progress bar goes, as on the add-car screen, and the server's message shows.
                    ResourceStatus.ERROR -> {
                        ViewUtils.hideProgress(activity.binding.progressBar)
                        Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
                    }
                    else -> {}
                }
            }
            6 -> {
                val activity = owner as EditPersonelInfoActivity
                // The value is true only for LOADING, so progress is turned off for both SUCCESS
                // and ERROR. On ActivityHost the call does nothing unless the screen overrides it.
                activity.setLoading(response.status == ResourceStatus.LOADING)
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        // The country picker (ViewClickHandler case 4) takes the codes from
                        // countryCodes and the names from countryList.
                        val countries = (response.data as GetCountryListModel).data.country
                        activity.countryCodes = ArrayList(countries.keys)
                        activity.countryList = ArrayList(countries.values)
                    }
                    ResourceStatus.ERROR -> Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
                    else -> {}
                }
            }
            9 -> {
                val activity = owner as OtpVerificationNewPasswordActivity
                activity.setSubmitEnabled(response.status == ResourceStatus.LOADING)
                when (response.status) {
                    ResourceStatus.SUCCESS -> activity.startCountdown()
                    // Too many code requests (HTTP 429): as on the forgot-password OTP screen, the
                    // timer stops and the dialog's button leads to sign-in.
                    ResourceStatus.ERROR -> if (response.statusCode == "429") {
                        activity.cancelTimer()
                        // setCancelable(false) ignores Back and taps outside the dialog, so only
                        // the Ok button, handled by OtpPasswordResetDialogListener, closes it.
                        AlertDialog.Builder(activity).setTitle("").setMessage(response.message).setCancelable(false)
                            .setPositiveButton("Ok", OtpPasswordResetDialogListener(activity)).show()
                    } else {
                        Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
                    }
                    else -> {}
                }
            }
            else -> {
                // Every kind not matched above lands here, not only 10, and owner is treated as a
                // SigninActivity.
                val activity = owner as SigninActivity
                when (response.status) {
                    ResourceStatus.LOADING -> activity.showLoading(true)
                    ResourceStatus.ERROR -> {
                        activity.showLoading(false)
                        Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show()
                    }
                    ResourceStatus.SUCCESS -> {
                        // data or results may be null. In that case each putString gets null,
                        // which SharedPreferences treats as removing that key, and the keys
                        // removed are ones kind 1 also clears.
                        val results = (response.data as SignInModel?)?.results
                        MainApplication.PreferenceHolder.getPreferences().edit()
                            .putString("user_member_token", results?.token)
                            .putString("login_member_id", results?.membershipId)
                            .putString("sign_in_user_type", "Normal User")
                            .apply()
                        // Then the member record, kept for the screens, and the club website's
                        // single sign-on with the same credentials.
                        activity.viewModel.memberProfile(results?.token.orEmpty()).observe(activity) { profile ->
                            if (profile.status == ResourceStatus.LOADING) return@observe
                            // This runs for each emission that is not LOADING, ERROR included, and
                            // each one starts a new single sign-on observation. firstOrNull passes
                            // null when the results list is empty or absent. The sign-in fields
                            // are read at this moment, not when the button was tapped.
                            SigninViewModel.saveMemberInformationModel(profile.data?.results?.firstOrNull())
                            activity.viewModel.singleSignOn(
                                activity.binding.edtSigninEmail.text.toString(),
                                activity.binding.edtSigninPassword.text.toString()
                            ).observe(activity, SigninResultObserver(activity, 1))
                        }
                    }
                }
            }
        }
    }
}
