/*
 * Touch handler on the password field of the change password screen; it toggles whether the
 * password is readable. A finger lift on the field's trailing drawable flips the activity's
 * passwordHidden flag and swaps the eye icon. It also switches the transformation method between
 * plain text and dots. Every other touch returns false, so the field still receives it for normal
 * editing.
 */
package app.listener;

import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;

import com.aas.aaapp.R;
import com.cysavo.emas.emas.ui.ChangePasswordActivity;

import app.ui.binding.FormBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordToggleListener implements View.OnTouchListener {
    public final ChangePasswordActivity activity;

    public PasswordToggleListener(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ChangePasswordActivity changePasswordActivity = activity;
        Intrinsics.checkNotNullParameter(changePasswordActivity, "this$0");
        // Only the finger lift is checked, so one tap toggles once instead of on both down and up.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 of getCompoundDrawables is the right drawable, so one must be set. Example:
            // a field whose right edge is at 1000 with a drawable 60 wide accepts a raw x of 940
            // or more.
            float rawX = motionEvent.getRawX();
            FormBinding formBinding = changePasswordActivity.binding;
            if (formBinding != null) {
                // Touch landed on the trailing (eye) drawable
                if (rawX >= (formBinding.passwordInput.getRight() - formBinding.passwordInput.getCompoundDrawables()[2].getBounds().width())) {
                    // The password is hidden now: show the hide icon and pass a null
                    // transformation so the text appears as typed.
                    if (changePasswordActivity.passwordHidden) {
                        FormBinding formBinding2 = changePasswordActivity.binding;
                        if (formBinding2 != null) {
                            formBinding2.passwordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide_password, 0);
                            FormBinding formBinding3 = changePasswordActivity.binding;
                            if (formBinding3 != null) {
                                formBinding3.passwordInput.setTransformationMethod(null);
                                changePasswordActivity.passwordHidden = false;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        // The password is visible now: show the show icon and mask the text with a
                        // new PasswordTransformationMethod.
                        FormBinding formBinding4 = changePasswordActivity.binding;
                        if (formBinding4 != null) {
                            formBinding4.passwordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_show_password, 0);
                            FormBinding formBinding5 = changePasswordActivity.binding;
                            if (formBinding5 != null) {
                                formBinding5.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
                                changePasswordActivity.passwordHidden = true;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // Returning true consumes the event, so the field's own touch handling does
                    // not get this tap.
                    return true;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Touches left of the drawable, and all actions other than ACTION_UP, fall through to the
        // field's own handling.
        return false;
    }
}
