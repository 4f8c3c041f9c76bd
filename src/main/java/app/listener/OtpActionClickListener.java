/*
 * Serves two buttons of the OTP new-password screen: action 0 hides the soft keyboard, and any
 * other action goes back.
 */
package app.listener;

import android.view.View;

import com.cysavo.emas.emas.ui.OtpVerificationNewPasswordActivity;
import app.utils.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class OtpActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 is treated specially, so every other value acts as back.
     */
    public final int action;

    public OtpActionClickListener(OtpVerificationNewPasswordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final OtpVerificationNewPasswordActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                 {
                    OtpVerificationNewPasswordActivity activity = this.activity;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    ViewUtils viewUtils = ViewUtils.INSTANCE;
                    // Only the keyboard is hidden; focus and the contents of the fields are left
                    // as they are.
                    ViewUtils.hideKeyboard(activity);
                    return;
                }
            default:
                 {
                    OtpVerificationNewPasswordActivity activity = this.activity;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.onBackPressed();
                    return;
                }
        }
    }
}
