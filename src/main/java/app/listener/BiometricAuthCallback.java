/*
 * Receives the results of a system biometric prompt for the sign-in screen. An error only shows a
 * short toast with the system's error text. A success first records the fingerprint switch as on
 * in preferences, then asks the sign-in activity to complete sign-in.
 */
package app.listener;

import android.hardware.biometrics.BiometricPrompt;
import android.widget.Toast;

import com.cysavo.emas.emas.MainApplication;
import com.cysavo.emas.emas.ui.SigninActivity;

import app.launcher.PrefsAndAnalytics;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final SigninActivity activity;

    public BiometricAuthCallback(SigninActivity signinActivity) {
        this.activity = signinActivity;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        SigninActivity signinActivity = activity;
        Toast.makeText(signinActivity, "Authentication error: " + errString, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
        super.onAuthenticationSucceeded(authenticationResult);
        // The flag is stored as the string "true", the same value the fingerprint settings switch
        // writes when it is turned on.
        PrefsAndAnalytics.putString(MainApplication.Companion.getInstance(), "fingerprint_switch_status", "true");
        SigninActivity signinActivity = activity;
        signinActivity.completeSignin();
    }
}
