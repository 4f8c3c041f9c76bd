/*
 * Runs when a biometric prompt's cancellation signal fires, and tells the user with a short toast
 * on the sign-in activity that authentication was cancelled; nothing else changes.
 */
package app.listener;

import android.os.CancellationSignal;
import android.widget.Toast;

import com.cysavo.emas.emas.ui.SigninActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BiometricCancelListener implements CancellationSignal.OnCancelListener {
    public final SigninActivity activity;

    public BiometricCancelListener(SigninActivity signinActivity) {
        this.activity = signinActivity;
    }

    @Override
    public final void onCancel() {
        SigninActivity signinActivity = activity;
        // Throws if the activity reference is null.
        Intrinsics.checkNotNullParameter(signinActivity, "this$0");
        Toast.makeText(signinActivity, "Authentication was cancelled by the user", Toast.LENGTH_SHORT).show();
    }
}
