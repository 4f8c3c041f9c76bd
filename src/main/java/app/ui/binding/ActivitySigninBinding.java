/*
 * Puts the sign-in form's views into one object: the email and password fields, each paired with
 * an error row and an error text, the forgot-password, sign-in, biometric, create-account and join
 * texts, a progress view, a back control and a toolbar title. inflate creates the layout
 * unattached and resolves all fourteen ids with one ViewLookup.find call. It hands the array to
 * the private constructor, which assigns each slot to its field by index.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.aas.aaapp.R;

/**
 * Binding of activity_signin: the two fields with their error rows, the buttons and links, and the
 * progress view.
 */
public final class ActivitySigninBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText edtSigninEmail;
    public final LinearLayoutCompat linearErrorSigninEmail;
    public final TextView emailErrorText;
    public final EditText edtSigninPassword;
    public final LinearLayoutCompat linearErrorSigninPassword;
    public final TextView passwordErrorText;
    public final TextView txtForgotPassword;
    public final TextView btnSignin;
    public final TextView btnBiometric;
    public final TextView txtCreateAccount;
    public final TextView txtJoinMember;
    public final ProgressBar progressView;
    public final View imgBackClick;
    public final TextView txtToolbarTitle;

    /**
     * Slot indices follow the ids array in inflate. Slots 0 to 2 are the email field, its error
     * row and its error text, and slots 3 to 5 are the same three for the password. Slot 12 is the
     * back control, kept as a plain View, and slot 13 is the toolbar title.
     */
    private ActivitySigninBinding(LinearLayout root, View[] v) {
        this.root = root;
        edtSigninEmail = (EditText) v[0];
        linearErrorSigninEmail = (LinearLayoutCompat) v[1];
        emailErrorText = (TextView) v[2];
        edtSigninPassword = (EditText) v[3];
        linearErrorSigninPassword = (LinearLayoutCompat) v[4];
        passwordErrorText = (TextView) v[5];
        txtForgotPassword = (TextView) v[6];
        btnSignin = (TextView) v[7];
        btnBiometric = (TextView) v[8];
        txtCreateAccount = (TextView) v[9];
        txtJoinMember = (TextView) v[10];
        progressView = (ProgressBar) v[11];
        imgBackClick = v[12];
        txtToolbarTitle = (TextView) v[13];
    }

    public static ActivitySigninBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_signin, null, false);
        // Some field names differ from their ids: btnSignin is filled from txt_signin, and
        // emailErrorText and passwordErrorText come from txt_email_error and txt_password_error.
        // To add a view, append its id here and read the next index in the constructor.
        int[] ids = {R.id.edt_signin_email, R.id.linear_error_signin_email, R.id.txt_email_error,
                R.id.edt_signin_password, R.id.linear_error_signin_password, R.id.txt_password_error,
                R.id.txt_forgot_password, R.id.txt_signin, R.id.btn_biometric, R.id.txt_create_account,
                R.id.txt_join_member, R.id.progress_view, R.id.img_back_click, R.id.txtToolbarTitle};
        View[] views = ViewLookup.find(view, ids);
        return new ActivitySigninBinding((LinearLayout) view, views);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
