package app.listener;

import android.content.DialogInterface;
import android.content.Intent;

import com.aas.aaapp.R;
import com.cysavo.emas.emas.ui.OtpVerificationNewPasswordActivity;
import com.cysavo.emas.emas.ui.SigninActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Same behaviour as OtpSignInRedirectListener, from the new-password OTP screen: any dialog button
 * leads to sign-in.
 */
public final class OtpPasswordResetDialogListener implements DialogInterface.OnClickListener {
    public final OtpVerificationNewPasswordActivity activity;

    public OtpPasswordResetDialogListener(OtpVerificationNewPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        OtpVerificationNewPasswordActivity this$0 = this.activity;
        int i = OtpVerificationNewPasswordActivity.initMarker;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        dialog.dismiss();

        Intent intent = new Intent(this$0, SigninActivity.class);
        // The flag set matches OtpSignInRedirectListener.
        intent.addFlags(268468224);
        this$0.startActivity(intent);
        this$0.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
