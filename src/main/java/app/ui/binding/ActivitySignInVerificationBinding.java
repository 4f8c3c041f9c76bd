/*
 * Gathers the views of the mobile-number sign-in step: the number field, an error row and its
 * text, the submit text, a progress bar and the toolbar include. inflate builds the layout
 * unattached and looks up the six ids in one call. It passes the resulting array to the private
 * constructor, which casts each slot to its field's type.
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

/** Binding of layout activity_sign_in_verification (SignInVerificationActivity, the mobile number step). */
public final class ActivitySignInVerificationBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final EditText etMobileNumber;
    public final View linearErrorMemberId;
    public final ProgressBar progressBar;
    public final ToolbarSigninBinding toolbarSignin;
    public final TextView txtErrorMessage, txtSubmit;

    /**
     * The array is read by position. Slot 3 is the toolbar include and is wrapped by
     * ToolbarSigninBinding.bind, slot 1 stays a plain View, and every other slot is cast.
     */
    private ActivitySignInVerificationBinding(ConstraintLayout root, View[] v) {
        this.root = root;
        etMobileNumber = (EditText) v[0];
        linearErrorMemberId = v[1];
        progressBar = (ProgressBar) v[2];
        toolbarSignin = ToolbarSigninBinding.bind(v[3]);
        txtErrorMessage = (TextView) v[4];
        txtSubmit = (TextView) v[5];
    }

    public static ActivitySignInVerificationBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_sign_in_verification, null, false);
        // ViewLookup.find gets the ids in this order, and the constructor reads its result by
        // index. Swapping two ids either assigns views to the wrong fields or throws
        // ClassCastException on a cast.
        return new ActivitySignInVerificationBinding((ConstraintLayout) view, ViewLookup.find(view,
                R.id.et_mobile_number, R.id.linear_error_member_id, R.id.progress_bar, R.id.toolbar_signin,
                R.id.txt_error_message, R.id.txt_submit));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
