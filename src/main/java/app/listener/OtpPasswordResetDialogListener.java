/*
 * Dialog button handler on the OTP new-password screen: it closes the dialog, then opens the
 * sign-in screen as the start of a fresh task with a slide transition.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;

import com.aas.aaapp.R;
import com.cysavo.emas.emas.ui.OtpVerificationNewPasswordActivity;
import com.cysavo.emas.emas.ui.SigninActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OtpPasswordResetDialogListener implements DialogInterface.OnClickListener {
    public final OtpVerificationNewPasswordActivity activity;

    public OtpPasswordResetDialogListener(OtpVerificationNewPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        OtpVerificationNewPasswordActivity activity = this.activity;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        dialog.dismiss();

        Intent intent = new Intent(activity, SigninActivity.class);
        // NEW_TASK with CLEAR_TASK removes the activities already in the task, so back from
        // sign-in cannot return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
