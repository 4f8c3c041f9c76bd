/*
 * Runs the resend-code and back actions of the OTP verification screen, by mode. In mode 0 it
 * hides the resend text, sets the activity's resendHidden flag and then calls the activity's
 * fetchOtpStatus. Any other mode goes back.
 */
package app.listener;

import android.view.View;
import android.widget.TextView;

import com.cysavo.emas.emas.ui.OtpVerificationActivity;
import app.ui.binding.ActivityVerifyOtpBinding;
import kotlin.jvm.internal.Intrinsics;
import app.utils.ViewUtils;

public final class OtpResendClickListener implements View.OnClickListener {

    /**
     * 0 handles the resend tap, and any other value handles the back tap.
     */
    public final int mode;

    public final OtpVerificationActivity activity;

    public OtpResendClickListener(OtpVerificationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        switch (this.mode) {
            case 0:
                OtpVerificationActivity otpVerificationActivity = this.activity;
                Intrinsics.checkNotNullParameter(otpVerificationActivity, "this$0");
                ActivityVerifyOtpBinding activityVerifyOtpBinding = otpVerificationActivity.binding;
                if (activityVerifyOtpBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = activityVerifyOtpBinding.txtResendCode;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.txtResendCode");
                // The text is hidden and the flag set before fetchOtpStatus runs, so during that
                // call the activity already sees resendHidden as true.
                ViewUtils.hide(textView);
                otpVerificationActivity.resendHidden = true;
                otpVerificationActivity.fetchOtpStatus();
                return;
            default:
                // Any mode other than 0 delegates to the activity's back handling.
                OtpVerificationActivity otpVerificationActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(otpVerificationActivity2, "this$0");
                otpVerificationActivity2.onBackPressed();
                return;
        }
    }
}
