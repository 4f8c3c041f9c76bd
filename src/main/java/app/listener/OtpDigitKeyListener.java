/*
 * Moves backward through OTP digit fields when delete is pressed in an empty field, so a code can
 * be erased one digit at a time. The action code picks both the screen and the field pair. Codes 0
 * and 1 expect the OtpVerificationNewPasswordActivity screen and cover digit two to one and digit
 * six to five. Any other value expects OtpVerificationActivity and covers digit three to two. When
 * the rule applies, the earlier field is cleared and focused and the event is consumed; otherwise
 * false is returned so the field handles the key itself.
 */
package app.listener;

import android.view.KeyEvent;
import android.view.View;

import com.cysavo.emas.emas.ui.OtpVerificationActivity;
import com.cysavo.emas.emas.ui.OtpVerificationNewPasswordActivity;
import app.base.ActivityHost;
import app.ui.binding.ActivityVerifyOtpBinding;
import app.ui.binding.OtpVerificationBinding;
import kotlin.jvm.internal.Intrinsics;

public final class OtpDigitKeyListener implements View.OnKeyListener {
    /**
     * Must match the host's type: 0 and 1 cast it to OtpVerificationNewPasswordActivity and other
     * values to OtpVerificationActivity, and a mismatch throws ClassCastException on the first key
     * press.
     */
    public final int action;

    public OtpDigitKeyListener(ActivityHost activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final ActivityHost activity;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (this.action) {
            case 0:
                 {
                    OtpVerificationNewPasswordActivity activity = (OtpVerificationNewPasswordActivity) this.activity;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Only the key-down of delete is acted on; its key-up and all other keys fall
                    // through to return false. Example: digit one holds 7, digit two is empty, and
                    // delete is pressed in digit two, so digit one is cleared and focused and true
                    // ends handling of that press.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                        OtpVerificationBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CharSequence text = binding.otpDigitTwo.getText();
                        Intrinsics.checkNotNullExpressionValue(text, "binding.otpDigitTwo.text");
                        // While digit two still has text, the delete is left to that field to
                        // erase its own character, and focus stays where it is.
                        if (text.length() == 0) {
                            OtpVerificationBinding binding2 = activity.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Clearing before moving focus makes the same press erase the earlier
                            // digit, without needing a second press.
                            binding2.otpDigitOne.getText().clear();
                            OtpVerificationBinding binding3 = activity.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding3.otpDigitOne.requestFocus();
                            // Returning true consumes the event so the field does not also process
                            // this delete.
                            return true;
                        }
                    }
                    return false;
                }
            case 1:
                 {
                    OtpVerificationNewPasswordActivity activity = (OtpVerificationNewPasswordActivity) this.activity;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Same rule for the last pair: delete in an empty sixth field clears and
                    // focuses the fifth.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                        OtpVerificationBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CharSequence text = binding.otpDigitSix.getText();
                        Intrinsics.checkNotNullExpressionValue(text, "binding.otpDigitSix.text");
                        if (text.length() == 0) {
                            OtpVerificationBinding binding2 = activity.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding2.otpDigitFive.getText().clear();
                            OtpVerificationBinding binding3 = activity.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding3.otpDigitFive.requestFocus();
                            return true;
                        }
                    }
                    return false;
                }
            default:
                 {
                    // Other action codes serve OtpVerificationActivity, whose binding uses the
                    // edtOtpDigit names; only its third-to-second pair is handled here.
                    OtpVerificationActivity activity = (OtpVerificationActivity) this.activity;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                        ActivityVerifyOtpBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CharSequence text = binding.edtOtpDigitThree.getText();
                        Intrinsics.checkNotNullExpressionValue(text, "binding.edtOtpDigitThree.text");
                        if (text.length() == 0) {
                            ActivityVerifyOtpBinding binding2 = activity.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding2.edtOtpDigitTwo.getText().clear();
                            ActivityVerifyOtpBinding binding3 = activity.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding3.edtOtpDigitTwo.requestFocus();
                            return true;
                        }
                    }
                    return false;
                }
        }
    }
}
