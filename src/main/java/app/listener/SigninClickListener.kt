/*
 * Handles the two sign-in actions, chosen by id: id 0 validates the member id and password fields
 * and then observes the login result, and any other id starts fingerprint authentication through
 * the platform BiometricPrompt. Fields are checked in order, so only the first empty one shows its
 * error, and login goes ahead only when a network is available. For biometrics, a
 * CancellationSignal is stored on the activity, the prompt reports to BiometricAuthCallback, and
 * cancellation goes to BiometricCancelListener.
 */
package app.listener

import android.Manifest
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.utils.ViewUtils
import com.aas.aaapp.R
import com.cysavo.emas.emas.ui.SigninActivity

class SigninClickListener(private val activity: SigninActivity, val id: Int):
    View.OnClickListener {

    override fun onClick(v: View?) {

        when(this.id){

            0 -> {

                // The email error shows when email is empty; the password error stays as it was in
                // that case.
                if (activity.binding.edtSigninEmail.text.isEmpty()) {

                    ViewUtils.show(activity.binding.linearErrorSigninEmail)
                    activity.binding.emailErrorText.text =
                        activity.getString(R.string.error_enter_member_id)

                } else if (activity.binding.edtSigninPassword.text.isEmpty()) {

                    // Reaching here means email is filled, so its old error is cleared before the
                    // password error is shown.
                    ViewUtils.hide(activity.binding.linearErrorSigninEmail)
                    ViewUtils.show(activity.binding.linearErrorSigninPassword)
                    activity.binding.passwordErrorText.text =
                        activity.getString(R.string.error_enter_password)

                } else {

                    ViewUtils.hide(activity.binding.linearErrorSigninEmail)
                    ViewUtils.hide(activity.binding.linearErrorSigninPassword)

                    ViewUtils.hideKeyboard(activity)

                    if (ViewUtils.isNetworkAvailable(activity.applicationContext)) {
                        // Each valid tap registers a new SigninResultObserver with id 0, tied to
                        // the activity's lifecycle.
                        activity.viewModel.loginResult().observe(activity, SigninResultObserver(activity, 0));
                    } else {
                        ViewUtils.showMessage(activity, activity.getString(R.string.error_no_internet))
                    }

                }

            }

            else -> {

                // This stays false unless the keyguard is secure, USE_BIOMETRIC is granted and the
                // device reports the fingerprint feature.
                var isSupported = false;

                val keyguardManager =
                    activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager;

                if (!keyguardManager.isKeyguardSecure
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.USE_BIOMETRIC
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    Toast.makeText(activity,
                        "Fingerprint has not been enabled in settings.",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Reached only when both checks above pass; a device without the fingerprint
                    // feature ends with no prompt and no toast.
                    isSupported = activity.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
                }

                if (isSupported) {

                    // Initializing a new instance for the biometric prompt
                    // and adding some text to it
                    val biometricPrompt: BiometricPrompt = BiometricPrompt.Builder(activity)
                        .setTitle("Title")
                        .setSubtitle("Authenticaion is required")
                        .setDescription("Fingerprint Authentication")
                        .setNegativeButton("Cancel",
                            activity.mainExecutor,
                            SigninDialogClickListener())
                        .build()

                    // Function that helps in the authentication process
                    fun authenticate() {
                        val signal = CancellationSignal()
                        // The signal is stored on the activity, and that same stored value is
                        // passed to authenticate, so the field and the running prompt share one
                        // signal.
                        activity.cancellationSignal = signal
                        signal.setOnCancelListener(BiometricCancelListener(activity))

                        biometricPrompt.authenticate(
                            activity.cancellationSignal as CancellationSignal,
                            activity.mainExecutor,
                            BiometricAuthCallback(activity))
                    }

                    // The local function runs once, right after it is defined.
                    authenticate()

                }
            }
        }
    }
}
