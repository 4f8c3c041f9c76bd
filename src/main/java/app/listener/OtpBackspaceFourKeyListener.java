/*
 * Moves the OTP input back one field when backspace hits an empty digit field. In mode 0, on
 * OtpVerificationActivity, an empty edtOtpDigitFour clears edtOtpDigitThree and focuses it. In any
 * other mode, on OtpVerificationNewPasswordActivity, an empty otpDigitThree clears otpDigitTwo and
 * focuses it. The host is cast according to the mode, so a host of the other activity type throws
 * ClassCastException.
 */
package app.listener;

import android.view.KeyEvent;
import android.view.View;

import com.cysavo.emas.emas.ui.OtpVerificationActivity;
import com.cysavo.emas.emas.ui.OtpVerificationNewPasswordActivity;
import app.ui.binding.ActivityVerifyOtpBinding;
import app.ui.binding.OtpVerificationBinding;
import app.base.ActivityHost;
import kotlin.jvm.internal.Intrinsics;

public final class OtpBackspaceFourKeyListener implements View.OnKeyListener {

    /**
     * 0 picks the OtpVerificationActivity fields, and any other value picks the
     * OtpVerificationNewPasswordActivity fields.
     */
    public final int mode;

    /**
     * Stored as ActivityHost; onKey casts it to the concrete activity matching the mode.
     */
    public final ActivityHost host;

    public OtpBackspaceFourKeyListener(ActivityHost host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (this.mode) {
            case 0:
                OtpVerificationActivity otpVerificationActivity = (OtpVerificationActivity) this.host;
                Intrinsics.checkNotNullParameter(otpVerificationActivity, "this$0");
                // The listener acts only on a DEL key-down. Every other event returns false and
                // reaches the field's own handling. The view parameter goes unused, because the
                // binding names the field to test.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    ActivityVerifyOtpBinding activityVerifyOtpBinding = otpVerificationActivity.binding;
                    if (activityVerifyOtpBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    CharSequence text = activityVerifyOtpBinding.edtOtpDigitFour.getText();
                    Intrinsics.checkNotNullExpressionValue(text, "binding.edtOtpDigitFour.text");
                    // A field that still has a digit is left alone here, so the normal delete
                    // clears it first. Only a second backspace on the now-empty field moves back.
                    if (text.length() == 0) {
                        ActivityVerifyOtpBinding activityVerifyOtpBinding2 = otpVerificationActivity.binding;
                        if (activityVerifyOtpBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The earlier digit is cleared and then focused, so a single press erases
                        // it and moves the cursor there.
                        activityVerifyOtpBinding2.edtOtpDigitThree.getText().clear();
                        ActivityVerifyOtpBinding activityVerifyOtpBinding3 = otpVerificationActivity.binding;
                        if (activityVerifyOtpBinding3 != null) {
                            activityVerifyOtpBinding3.edtOtpDigitThree.requestFocus();
                            // True consumes the event, so no default key handling follows.
                            return true;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Falls through for non-DEL keys, key-up events, or a field that still holds text.
                return false;
            default:
                OtpVerificationNewPasswordActivity otpVerificationNewPasswordActivity = (OtpVerificationNewPasswordActivity) this.host;
                Intrinsics.checkNotNullParameter(otpVerificationNewPasswordActivity, "this$0");
                // The new-password screen applies the same rule one field lower: an empty
                // otpDigitThree clears and focuses otpDigitTwo.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    OtpVerificationBinding otpVerificationBinding = otpVerificationNewPasswordActivity.binding;
                    if (otpVerificationBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    CharSequence text2 = otpVerificationBinding.otpDigitThree.getText();
                    Intrinsics.checkNotNullExpressionValue(text2, "binding.otpDigitThree.text");
                    if (text2.length() == 0) {
                        OtpVerificationBinding otpVerificationBinding2 = otpVerificationNewPasswordActivity.binding;
                        if (otpVerificationBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        otpVerificationBinding2.otpDigitTwo.getText().clear();
                        OtpVerificationBinding otpVerificationBinding3 = otpVerificationNewPasswordActivity.binding;
                        if (otpVerificationBinding3 != null) {
                            otpVerificationBinding3.otpDigitTwo.requestFocus();
                            return true;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return false;
        }
    }
}
