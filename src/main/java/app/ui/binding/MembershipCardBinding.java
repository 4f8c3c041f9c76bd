/*
 * Holds the membership card screen's views: card type, full name, membership id, join and expiry
 * dates, a rotate button, a progress bar and the toolbar binding. inflate creates the layout
 * unattached. The private constructor then fills each field by looking up its id under the root
 * with RequiredViews.require, whose result type follows the field's type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.aas.aaapp.R;

/**
 * The binding of activity_membership_card: the e-card's name, id, dates and category, and the
 * button that opens the horizontal card.
 */
public final class MembershipCardBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ToolbarSigninBinding toolbar;
    public final ProgressBar progressBar;
    public final TextView cardType;
    public final TextView fullNameText;
    public final TextView membershipIdText;
    public final TextView joinDateText;
    public final TextView expiryDateText;
    /**
     * The name says submit, but the constructor fills this field from the txt_rotate_card id.
     */
    public final TextView submitButton;

    private MembershipCardBinding(ConstraintLayout root) {
        this.root = root;
        toolbar = ToolbarSigninBinding.bind(RequiredViews.require(root, R.id.toolbar_signin));
        progressBar = RequiredViews.require(root, R.id.progressbar);
        cardType = RequiredViews.require(root, R.id.txt_card_type);
        fullNameText = RequiredViews.require(root, R.id.txt_card_full_name);
        membershipIdText = RequiredViews.require(root, R.id.txt_card_membership_id);
        joinDateText = RequiredViews.require(root, R.id.txt_card_join_date);
        expiryDateText = RequiredViews.require(root, R.id.txt_card_expiry_date);
        submitButton = RequiredViews.require(root, R.id.txt_rotate_card);
    }

    public static MembershipCardBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is returned unattached, and the caller places it through
        // getRoot.
        return new MembershipCardBinding((ConstraintLayout) inflater.inflate(R.layout.activity_membership_card, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
