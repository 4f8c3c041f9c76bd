/*
 * Holds the views of the forgot-password layout, made by inflating that layout and looking up each
 * child by id. inflate passes the ids to the lookup in one fixed order. The private constructor
 * then takes the returned views by position and casts each one to its widget type. The toolbar's
 * view is wrapped in its own binding, and getRoot hands back the inflated root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aas.aaapp.R;

import app.ui.binding.ToolbarSigninBinding;
import app.ui.binding.ViewLookup;

/** Binding of layout activity_forgot_password (ForgotPasswordActivity). */
public final class ForgotPasswordBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final EditText edtMemberId;
    public final LinearLayoutCompat linearErrorMemberId;
    public final ProgressBar progressBar;
    public final ToolbarSigninBinding toolbarSignin;
    public final TextView txtBackToLogin, txtError, txtResetByEmail, txtSubmit;

    /**
     * Index i here must match the i-th id passed in inflate. If one moves without the other, the
     * wrong view gets cast, for example a ProgressBar to EditText, and a ClassCastException is
     * thrown.
     */
    private ForgotPasswordBinding(ConstraintLayout root, View[] views) {
        this.root = root;
        edtMemberId = (EditText) views[0];
        linearErrorMemberId = (LinearLayoutCompat) views[1];
        progressBar = (ProgressBar) views[2];
        toolbarSignin = ToolbarSigninBinding.bind(views[3]);
        txtBackToLogin = (TextView) views[4];
        txtError = (TextView) views[5];
        txtResetByEmail = (TextView) views[6];
        txtSubmit = (TextView) views[7];
    }

    public static ForgotPasswordBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_forgot_password, null, false);
        return new ForgotPasswordBinding((ConstraintLayout) view, ViewLookup.find(view, R.id.edt_member_id,
                R.id.linear_error_member_id, R.id.progress_bar, R.id.toolbar_signin, R.id.txt_back_to_login,
                R.id.txt_error, R.id.txt_reset_by_email, R.id.txt_submit));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
