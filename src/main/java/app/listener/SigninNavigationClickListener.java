/*
 * Click handler for two links on the sign-in screen, chosen by kind. Kind 0 opens the forgot
 * password screen with a slide animation and finishes sign-in. Any other kind acts as a back
 * press.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.aas.aaapp.R;
import com.cysavo.emas.emas.ui.ForgotPasswordActivity;
import com.cysavo.emas.emas.ui.SigninActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SigninNavigationClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 takes the back press branch.
     */
    public final int kind;
    public final SigninActivity activity;

    public SigninNavigationClickListener(SigninActivity signinActivity, int kind) {
        this.kind = kind;
        this.activity = signinActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SigninActivity signinActivity = activity;
                Intrinsics.checkNotNullParameter(signinActivity, "this$0");
                signinActivity.startActivity(new Intent(signinActivity, ForgotPasswordActivity.class));
                signinActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Finishing removes the sign-in screen, so going back from forgot password does
                // not return to it.
                signinActivity.finish();
                return;
            default:
                SigninActivity signinActivity2 = activity;
                Intrinsics.checkNotNullParameter(signinActivity2, "this$0");
                signinActivity2.onBackPressed();
                return;
        }
    }
}
