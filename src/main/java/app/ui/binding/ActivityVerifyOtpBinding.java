/*
 * Binds the six-box one-time-code screen: an error text, six single-digit fields, the progress and
 * error rows, a progress bar, the toolbar include, and the resend, countdown and verify texts.
 * inflate creates the layout without a parent and delegates to bind, which also accepts a view
 * that is already inflated. Both paths end in one ViewLookup.find call, and the private
 * constructor reads its sixteen results by index.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aas.aaapp.R;

/**
 * Binding of layout activity_verify_otp, the forgot-password OTP screen (OtpVerificationActivity).
 * lvOtpRoot is the row with the resend error text; layoutProgress the row shown while a box is empty.
 */
public final class ActivityVerifyOtpBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView errorText;
    /**
     * The six digit fields are declared in reading order, one to six, matching slots 1 to 6 of the
     * ids in bind.
     */
    public final EditText edtOtpDigitOne, edtOtpDigitTwo, edtOtpDigitThree, edtOtpDigitFour, edtOtpDigitFive, edtOtpDigitSix;
    public final LinearLayoutCompat layoutProgress;
    public final LinearLayout lvOtpRoot;
    public final ProgressBar progressbar;
    public final ToolbarSigninBinding toolbarSignin;
    public final TextView txtDontReceiveCode, txtResendCode, txtTimeRemaining, txtVerifyOtp, txtVerifyOtpLine;

    /**
     * Slot 10 is the toolbar include, so it is wrapped by ToolbarSigninBinding.bind rather than
     * cast. Every other slot is cast, so a view of the wrong type fails here with
     * ClassCastException.
     */
    private ActivityVerifyOtpBinding(ConstraintLayout root, View[] v) {
        this.root = root;
        errorText = (TextView) v[0];
        edtOtpDigitOne = (EditText) v[1];
        edtOtpDigitTwo = (EditText) v[2];
        edtOtpDigitThree = (EditText) v[3];
        edtOtpDigitFour = (EditText) v[4];
        edtOtpDigitFive = (EditText) v[5];
        edtOtpDigitSix = (EditText) v[6];
        layoutProgress = (LinearLayoutCompat) v[7];
        lvOtpRoot = (LinearLayout) v[8];
        progressbar = (ProgressBar) v[9];
        toolbarSignin = ToolbarSigninBinding.bind(v[10]);
        txtDontReceiveCode = (TextView) v[11];
        txtResendCode = (TextView) v[12];
        txtTimeRemaining = (TextView) v[13];
        txtVerifyOtp = (TextView) v[14];
        txtVerifyOtpLine = (TextView) v[15];
    }

    public static ActivityVerifyOtpBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_verify_otp, null, false));
    }

    /**
     * The cast to ConstraintLayout requires the passed view to be the layout's root, not a parent
     * that contains it. The order of the ids array fixes which index each field reads.
     */
    public static ActivityVerifyOtpBinding bind(View view) {
        int[] ids = {R.id.error_text, R.id.edt_otp_digit_one, R.id.edt_otp_digit_two, R.id.edt_otp_digit_three,
                R.id.edt_otp_digit_four, R.id.edt_otp_digit_five, R.id.edt_otp_digit_six, R.id.layout_progress,
                R.id.lv_otp_root, R.id.progressbar, R.id.toolbar_signin, R.id.txt_dont_receive_code,
                R.id.txt_resend_code, R.id.txt_time_remaining, R.id.txt_verify_otp, R.id.txt_verify_otp_line};
        return new ActivityVerifyOtpBinding((ConstraintLayout) view, ViewLookup.find(view, ids));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
