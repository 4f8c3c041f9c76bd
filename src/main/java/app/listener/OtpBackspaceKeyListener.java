/*
 * Moves OTP entry back to the previous digit when backspace is pressed on an empty field, with
 * three wirings chosen by mode. On OtpVerificationActivity, mode 0 watches edtOtpDigitTwo and
 * falls back to edtOtpDigitOne, and mode 1 watches edtOtpDigitSix and falls back to
 * edtOtpDigitFive. Any other mode works on OtpVerificationNewPasswordActivity, watching
 * otpDigitFive and falling back to otpDigitFour. The host is cast to the type the mode expects, so
 * mode and host must agree or a ClassCastException is thrown.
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

public final class OtpBackspaceKeyListener implements View.OnKeyListener {

    /**
     * 0 and 1 require an OtpVerificationActivity host. Any other value requires an
     * OtpVerificationNewPasswordActivity host.
     */
    public final int mode;

    /**
     * Typed as ActivityHost and cast inside each case to the activity that the case reads.
     */
    public final ActivityHost host;

    public OtpBackspaceKeyListener(ActivityHost host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (this.mode) {
            case 0:
                OtpVerificationActivity otpVerificationActivity = (OtpVerificationActivity) this.host;
                Intrinsics.checkNotNullParameter(otpVerificationActivity, "this$0");
                // Only a DEL key-down is acted on. Key-up and other keys return false and reach
                // the field's normal handling. The view argument is ignored, and the field to test
                // is read from the binding.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    ActivityVerifyOtpBinding activityVerifyOtpBinding = otpVerificationActivity.binding;
                    if (activityVerifyOtpBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    CharSequence text = activityVerifyOtpBinding.edtOtpDigitTwo.getText();
                    Intrinsics.checkNotNullExpressionValue(text, "binding.edtOtpDigitTwo.text");
                    // Backspace moves back only when the watched field is empty. A field holding a
                    // digit returns false, so that digit is deleted first.
                    if (text.length() == 0) {
                        ActivityVerifyOtpBinding activityVerifyOtpBinding2 = otpVerificationActivity.binding;
                        if (activityVerifyOtpBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Clearing comes before focusing, so one press erases the previous digit
                        // and puts the cursor in its field.
                        activityVerifyOtpBinding2.edtOtpDigitOne.getText().clear();
                        ActivityVerifyOtpBinding activityVerifyOtpBinding3 = otpVerificationActivity.binding;
                        if (activityVerifyOtpBinding3 != null) {
                            activityVerifyOtpBinding3.edtOtpDigitOne.requestFocus();
                            // Returning true consumes the event, so no default handling runs for
                            // it.
                            return true;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Reached for non-DEL keys, key-up events, or a watched field that still holds
                // text.
                return false;
            case 1:
                OtpVerificationActivity otpVerificationActivity2 = (OtpVerificationActivity) this.host;
                Intrinsics.checkNotNullParameter(otpVerificationActivity2, "this$0");
                // The same rule for the last field: with edtOtpDigitSix empty, a backspace clears
                // edtOtpDigitFive and focuses it.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    ActivityVerifyOtpBinding activityVerifyOtpBinding4 = otpVerificationActivity2.binding;
                    if (activityVerifyOtpBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    CharSequence text2 = activityVerifyOtpBinding4.edtOtpDigitSix.getText();
                    Intrinsics.checkNotNullExpressionValue(text2, "binding.edtOtpDigitSix.text");
                    if (text2.length() == 0) {
                        ActivityVerifyOtpBinding activityVerifyOtpBinding5 = otpVerificationActivity2.binding;
                        if (activityVerifyOtpBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        activityVerifyOtpBinding5.edtOtpDigitFive.getText().clear();
                        ActivityVerifyOtpBinding activityVerifyOtpBinding6 = otpVerificationActivity2.binding;
                        if (activityVerifyOtpBinding6 != null) {
                            activityVerifyOtpBinding6.edtOtpDigitFive.requestFocus();
                            // Consumes the event after moving focus back to the fifth field.
                            return true;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Any other key, a key-up, or a non-empty sixth field leaves the event unhandled.
                return false;
            default:
                OtpVerificationNewPasswordActivity otpVerificationNewPasswordActivity = (OtpVerificationNewPasswordActivity) this.host;
                Intrinsics.checkNotNullParameter(otpVerificationNewPasswordActivity, "this$0");
                // The new-password screen applies the rule to otpDigitFive, falling back to
                // otpDigitFour.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    OtpVerificationBinding otpVerificationBinding = otpVerificationNewPasswordActivity.binding;
                    if (otpVerificationBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    CharSequence text3 = otpVerificationBinding.otpDigitFive.getText();
                    Intrinsics.checkNotNullExpressionValue(text3, "binding.otpDigitFive.text");
                    if (text3.length() == 0) {
                        OtpVerificationBinding otpVerificationBinding2 = otpVerificationNewPasswordActivity.binding;
                        if (otpVerificationBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        otpVerificationBinding2.otpDigitFour.getText().clear();
                        OtpVerificationBinding otpVerificationBinding3 = otpVerificationNewPasswordActivity.binding;
                        if (otpVerificationBinding3 != null) {
                            otpVerificationBinding3.otpDigitFour.requestFocus();
                            return true;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Non-DEL keys, key-up events and a non-empty otpDigitFive return false here.
                return false;
        }
    }
}
