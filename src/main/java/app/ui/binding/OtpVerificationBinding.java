/*
 * Keeps the new-password one-time-code screen's views: six digit fields, two error layouts, a
 * progress bar, a back-to-login row, the toolbar binding, and texts for the password error,
 * opening the email app, resending, the countdown and the verify button. The public constructor
 * only stores what it is given, so the caller must find every view. There is no inflate or bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout activity_verify_otp_new_password (OtpVerificationNewPasswordActivity binds it
 * by hand). errorOtpLayout is shown while a box is empty; verifyErrorLayout holds a failed check.
 */
public final class OtpVerificationBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * The digit fields are declared alphabetically (five, four, one, six, three, two), not in box
     * order. The constructor takes them in this same order, so passing them by box position fills
     * the wrong fields.
     */
    public final EditText otpDigitFive, otpDigitFour, otpDigitOne, otpDigitSix, otpDigitThree, otpDigitTwo;
    public final LinearLayoutCompat errorOtpLayout;
    public final LinearLayout verifyErrorLayout;
    public final ProgressBar progressBar;
    public final RelativeLayout backToLoginLayout;
    public final ToolbarSigninBinding toolbarSignin;
    public final TextView errorNewPasswordText, openEmailAppText, resendCodeText, timeRemainingText, verifyOtpButton,
            verifyOtpLineText;

    /**
     * The constructor has eighteen parameters, and most share the EditText or TextView type. A
     * swap between two parameters of the same type still compiles without error.
     */
    public OtpVerificationBinding(ConstraintLayout root, EditText otpDigitFive, EditText otpDigitFour,
            EditText otpDigitOne, EditText otpDigitSix, EditText otpDigitThree, EditText otpDigitTwo,
            LinearLayoutCompat errorOtpLayout, LinearLayout verifyErrorLayout, ProgressBar progressBar,
            RelativeLayout backToLoginLayout, ToolbarSigninBinding toolbarSignin, TextView errorNewPasswordText,
            TextView openEmailAppText, TextView resendCodeText, TextView timeRemainingText, TextView verifyOtpButton,
            TextView verifyOtpLineText) {
        this.root = root;
        this.otpDigitFive = otpDigitFive;
        this.otpDigitFour = otpDigitFour;
        this.otpDigitOne = otpDigitOne;
        this.otpDigitSix = otpDigitSix;
        this.otpDigitThree = otpDigitThree;
        this.otpDigitTwo = otpDigitTwo;
        this.errorOtpLayout = errorOtpLayout;
        this.verifyErrorLayout = verifyErrorLayout;
        this.progressBar = progressBar;
        this.backToLoginLayout = backToLoginLayout;
        this.toolbarSignin = toolbarSignin;
        this.errorNewPasswordText = errorNewPasswordText;
        this.openEmailAppText = openEmailAppText;
        this.resendCodeText = resendCodeText;
        this.timeRemainingText = timeRemainingText;
        this.verifyOtpButton = verifyOtpButton;
        this.verifyOtpLineText = verifyOtpLineText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
