/*
 * Dialog button handler for the OtpVerificationActivity screen: it closes the dialog and restarts
 * navigation at the sign-in screen with a slide transition.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;

import com.aas.aaapp.R;
import com.cysavo.emas.emas.ui.OtpVerificationActivity;
import com.cysavo.emas.emas.ui.SigninActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OtpSignInRedirectListener implements DialogInterface.OnClickListener {
    public final OtpVerificationActivity activity;

    public OtpSignInRedirectListener(OtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        OtpVerificationActivity otpVerificationActivity = activity;

        Intrinsics.checkNotNullParameter(otpVerificationActivity, "this$0");
        dialog.dismiss();

        Intent intent = new Intent(otpVerificationActivity, SigninActivity.class);
        // Clearing the task replaces the whole back stack with the sign-in screen, so this screen
        // goes away without an explicit finish.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        otpVerificationActivity.startActivity(intent);
        otpVerificationActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
