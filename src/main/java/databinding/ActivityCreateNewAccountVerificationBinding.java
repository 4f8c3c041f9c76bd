/*
 * Inflates the account-verification layout and keeps its views as final typed fields, with the
 * sign-in toolbar wrapped in its own ToolbarSigninBinding. ViewLookup.find takes the nine ids and
 * hands back an array that the private constructor reads by position. The id order in inflate and
 * the index order in the constructor must therefore stay the same.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aas.aaapp.R;

import app.ui.binding.ToolbarSigninBinding;
import app.ui.binding.ViewLookup;

/** Binding of layout activity_create_new_account_verification (CreateNewAccountVerificationActivity). */
public final class ActivityCreateNewAccountVerificationBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final EditText edtVerifyMemberId, edtVerifyNricNumber;
    public final View errorMemberId, errorNric;
    public final TextView errorText;
    public final ProgressBar progressBar;
    public final ToolbarSigninBinding toolbarSignin;
    public final TextView txtJoinMember, txtVerify;

    /**
     * A cast that meets a different widget type throws ClassCastException, while two swapped ids
     * of one type would silently trade fields.
     */
    private ActivityCreateNewAccountVerificationBinding(ConstraintLayout root, View[] v) {
        this.root = root;
        edtVerifyMemberId = (EditText) v[0];
        edtVerifyNricNumber = (EditText) v[1];
        errorMemberId = v[2];
        errorNric = v[3];
        errorText = (TextView) v[4];
        progressBar = (ProgressBar) v[5];
        toolbarSignin = ToolbarSigninBinding.bind(v[6]);
        txtJoinMember = (TextView) v[7];
        txtVerify = (TextView) v[8];
    }

    public static ActivityCreateNewAccountVerificationBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller attaches the
        // root, and the layout's root must be a ConstraintLayout for the cast below.
        View view = inflater.inflate(R.layout.activity_create_new_account_verification, null, false);
        return new ActivityCreateNewAccountVerificationBinding((ConstraintLayout) view, ViewLookup.find(view,
                R.id.edt_verify_member_id, R.id.edt_verify_nric_number, R.id.error_member_id, R.id.error_nric,
                R.id.error_text, R.id.progress_bar, R.id.toolbar_signin, R.id.txt_join_member, R.id.txt_verify));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
