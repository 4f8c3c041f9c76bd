/*
 * Handles API responses on the sign-in screen, where kind selects between the token request and
 * the single sign-on request. Each emitted value is cast to ApiResponse and branched on its
 * status. LOADING turns the activity's loading state on, and ERROR turns it off and shows a
 * message. A token success stores both tokens and chains into userSignIn. A single sign-on success
 * stores the member token and then either opens the biometric setup dialog or calls
 * activity.proceed().
 */
package app.listener

import app.adapters.DialogActionListener
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.ui.click.ActionClickListener
import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication
import com.cysavo.emas.emas.models.AuthModel
import com.cysavo.emas.emas.models.SingleSignOnModel
import com.cysavo.emas.emas.ui.SigninActivity
import app.launcher.PrefsAndAnalytics
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import app.emas.observers.MemberResultObserver
import app.utils.ViewUtils
import java.net.HttpURLConnection

/**
 * Kind 0 handles the token response, and every other value handles the single sign-on response.
 */
class SigninResultObserver(val activity: SigninActivity, val kind: Int) : Observer<Any> {
    override fun onChanged(result: Any) {
        // The cast throws ClassCastException for anything that is not an ApiResponse. Because the
        // type argument is star-projected, each branch casts data again.
        val response = result as ApiResponse<*>
        when (kind) {
            // Token result: store the tokens, then sign in with the entered credentials
            0 -> {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        activity.showLoading(false)
                        activity.binding.progressView.visibility = View.GONE
                        // With a null payload the token writes are skipped, but sign-in still goes
                        // ahead.
                        val token = response.data as AuthModel?

                        token?.apply {
                            // The keys are plain string literals, so any code reading these values
                            // needs the same spelling.
                            PrefsAndAnalytics.putString(MainApplication.instance, "user_access_token", token.accessToken)
                            PrefsAndAnalytics.putString(MainApplication.instance, "user_refresh_token", token.refreshToken)
                        }

                        activity.emailValid =
                                if (TextUtils.isEmpty(activity.binding.edtSigninEmail.text.toString())) false else Patterns.EMAIL_ADDRESS.matcher(
                                        activity.binding.edtSigninEmail.text.toString()
                                ).matches()
                        // This starts only after the token writes have been issued. Its result is
                        // handled by a separate MemberResultObserver with kind 10.
                        activity.viewModel.userSignIn(
                                activity.binding.edtSigninEmail.text.toString(),
                                activity.binding.edtSigninPassword.text.toString(),
                                activity.emailValid
                        ).observe(activity, MemberResultObserver(10, activity))
                    }
                    ResourceStatus.ERROR -> {
                        activity.showLoading(false)
                        activity.binding.progressView.visibility = View.GONE
                        // A null message shows nothing here, unlike the single sign-on branch,
                        // which falls back to fixed text.
                        val message: String? = response.message

                        if (message != null) {
                            ViewUtils.showMessage(
                                    context = activity,
                                    msg = message
                            )
                        }

                    }

                    ResourceStatus.LOADING -> {
                        // This only calls showLoading(true) and leaves progressView visibility
                        // unchanged.
                        activity.showLoading(true)
                    }
                }
            }
            // Single sign-on result
            else -> {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        activity.showLoading(false)
                        // A null payload ends handling with no message and no navigation.
                        val signOn = response.data as SingleSignOnModel?
                        signOn?.let {
                            // Either check counts as success: success is true, or code equals 200
                            // even when success is false or null.
                            if (it.success == true || it.code == HttpURLConnection.HTTP_OK) {

                                // The member token is stored before the biometric check, so it is
                                // saved on both the dialog path and the proceed path.
                                PrefsAndAnalytics.putString(MainApplication.instance, "login_web", signOn.member_token)
                                // Offer biometric setup when it is available but not shown yet
                                if (activity.isBiometricEnabled()) {
                                    // When btnBiometric is already visible, the dialog is skipped
                                    // and proceed runs directly.
                                    if (activity.binding.btnBiometric.visibility != View.VISIBLE) {
                                        val dialogBox = activity.layoutInflater.inflate(R.layout.dialog_biometric, null)
                                        val dialog = AlertDialog.Builder(
                                                activity,
                                                R.style.CustomAlertDialog
                                        ).setView(
                                                dialogBox
                                        ).show()
                                        val okClick = dialogBox.findViewById<View>(R.id.txt_ok_button) as TextView
                                        val cancelClick = dialogBox.findViewById<View>(R.id.rel_cancel) as RelativeLayout
                                        // The OK and cancel controls get listeners of different
                                        // classes, kind 3 and kind 5 respectively, and both hold
                                        // the dialog and the activity.
                                        okClick.setOnClickListener(ActionClickListener(3, dialog, activity))
                                        cancelClick.setOnClickListener(DialogActionListener(5, dialog, activity))
                                        // Returning here skips proceed, so what happens next is
                                        // left to the two dialog listeners.
                                        return
                                    }
                                }
                                activity.proceed()
                            } else {
                                // The same fixed text is used when the payload is rejected and
                                // when an error arrives without a message.
                                ViewUtils.showMessage(
                                        context = activity,
                                        msg = "SSO Login Failed"
                                )
                            }
                        }
                    }

                    ResourceStatus.ERROR -> {
                        activity.showLoading(false)
                        // Unlike the success branch, errors also hide progressView.
                        activity.binding.progressView.visibility = View.GONE
                        val message: String? = response.message

                        if (message != null) {
                            ViewUtils.showMessage(
                                    context = activity,
                                    msg = message
                            )
                        } else {
                            ViewUtils.showMessage(
                                    context = activity,
                                    msg = "SSO Login Failed"
                            )
                        }

                    }

                    ResourceStatus.LOADING -> {
                        activity.showLoading(true)
                    }
                }
            }
        }


    }
}
