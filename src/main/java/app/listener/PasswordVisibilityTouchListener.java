/*
 * Lets a tap on the password field's trailing icon switch the text between masked and plain.
 * `kind` picks which activity the host is cast to, and the touch is tested against that activity's
 * password input. The activity's `passwordHidden` flag holds the current state and is flipped
 * together with the icon and the transformation method, so the three stay in step.
 */
package app.listener;

import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;

import app.base.ActivityHost;
import com.aas.aaapp.R;
import com.cysavo.emas.emas.ui.ChangePasswordActivity;
import com.cysavo.emas.emas.ui.CreatePasswordActivity;

/**
 * Toggles password visibility when the trailing drawable of the password field is tapped:
 * kind 0 = change password screen, otherwise create password screen.
 */
public final class PasswordVisibilityTouchListener implements View.OnTouchListener {
    /**
     * 0 casts the host to the change password activity; any other value casts it to the create
     * password activity, so the host must be of that type or the cast throws.
     */
    public final int kind;
    public final ActivityHost host;

    public PasswordVisibilityTouchListener(ActivityHost activityHost, int kind) {
        this.kind = kind;
        this.host = activityHost;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.kind) {
            case 0:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.host;
                // Only the finger lift is acted on, so one tap toggles once rather than on both
                // press and release.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Hit test: raw X at or past the field's right edge less the width of the end
                    // drawable (index 2 in left, top, right, bottom order), e.g. right 900 with a
                    // 60 wide icon accepts X from 840 up. The field must carry an end drawable, or
                    // index 2 is null.
                    if (event.getRawX() >= changePasswordActivity.binding.passwordInput.getRight() - changePasswordActivity.binding.passwordInput.getCompoundDrawables()[2].getBounds().width()) {
                        if (changePasswordActivity.passwordHidden) {
                            changePasswordActivity.binding.passwordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide_password, 0);
                            // A null transformation shows the text plainly, and the hide icon now
                            // offers to mask it again.
                            changePasswordActivity.binding.passwordInput.setTransformationMethod(null);
                            changePasswordActivity.passwordHidden = false;
                        } else {
                            changePasswordActivity.binding.passwordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_show_password, 0);
                            changePasswordActivity.binding.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
                            changePasswordActivity.passwordHidden = true;
                        }
                        // True consumes the tap on the icon; the false returns let the field
                        // handle every other touch as usual, such as placing the cursor.
                        return true;
                    }
                }
                return false;
            default:
                CreatePasswordActivity createPasswordActivity = (CreatePasswordActivity) this.host;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= createPasswordActivity.binding.passwordInput.getRight() - createPasswordActivity.binding.passwordInput.getCompoundDrawables()[2].getBounds().width()) {
                        if (createPasswordActivity.passwordHidden) {
                            createPasswordActivity.binding.passwordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide_password, 0);
                            createPasswordActivity.binding.passwordInput.setTransformationMethod(null);
                            createPasswordActivity.passwordHidden = false;
                        } else {
                            createPasswordActivity.binding.passwordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_show_password, 0);
                            createPasswordActivity.binding.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
                            createPasswordActivity.passwordHidden = true;
                        }
                        return true;
                    }
                }
                return false;
        }
    }
}
