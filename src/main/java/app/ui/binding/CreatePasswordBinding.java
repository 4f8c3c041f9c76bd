/*
 * Holds the create-password screen's views: the password and confirmation fields, each with an
 * error row and an error text, the submit text, a progress bar and the toolbar include. inflate
 * creates the layout unattached and finds the nine ids with one ViewLookup.find call. The private
 * constructor then assigns each returned slot by index.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aas.aaapp.R;

/** Binding of layout activity_create_password (CreatePasswordActivity). */
public final class CreatePasswordBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final EditText etConfirmPassword;
    public final View layoutConfirmPasswordError, layoutPasswordError;
    public final EditText passwordInput;
    public final ProgressBar progressBar;
    public final ToolbarSigninBinding toolbarSignin;
    public final TextView txtConfirmPasswordError, txtPasswordError, txtSubmit;

    /**
     * Indices follow the id order in inflate, which is alphabetical by id, so etConfirmPassword is
     * slot 0 and passwordInput is slot 3. The two error rows stay plain Views, and slot 5 becomes
     * the toolbar binding.
     */
    private CreatePasswordBinding(ConstraintLayout root, View[] v) {
        this.root = root;
        etConfirmPassword = (EditText) v[0];
        layoutConfirmPasswordError = v[1];
        layoutPasswordError = v[2];
        passwordInput = (EditText) v[3];
        progressBar = (ProgressBar) v[4];
        toolbarSignin = ToolbarSigninBinding.bind(v[5]);
        txtConfirmPasswordError = (TextView) v[6];
        txtPasswordError = (TextView) v[7];
        txtSubmit = (TextView) v[8];
    }

    public static CreatePasswordBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_create_password, null, false);
        return new CreatePasswordBinding((ConstraintLayout) view, ViewLookup.find(view, R.id.et_confirm_password,
                R.id.layout_confirm_password_error, R.id.layout_password_error, R.id.password_input, R.id.progress_bar,
                R.id.toolbar_signin, R.id.txt_confirm_password_error, R.id.txt_password_error, R.id.txt_submit));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
