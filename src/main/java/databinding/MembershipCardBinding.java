/*
 * Builds the horizontal card's binding by finding each child of the inflated root by id through
 * RequiredViews.require, one call per field, and binds the included sign-in toolbar with
 * ToolbarSigninBinding. Each field names its own id rather than relying on a position in a shared
 * array, so fields can be reordered freely. All lookups happen once, in the private constructor,
 * which is reached only through inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.RequiredViews;
import app.ui.binding.ToolbarSigninBinding;
import com.aas.aaapp.R;

/**
 * The binding of activity_membership_card_horizontal: the front and back of the card that
 * MembershipCardFlipListener turns, and the flip, renew and loyalty buttons. Not the vertical
 * card's app.ui.binding.MembershipCardBinding.
 */
public final class MembershipCardBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ToolbarSigninBinding toolbar;
    public final View frontCard;
    public final View backCard;
    public final TextView cardType;
    public final TextView fullName;
    public final TextView membershipId;
    public final TextView expiryDate;
    public final TextView joinDate;
    public final TextView flipButton;
    public final TextView renewButton;
    public final TextView loyaltyButton;

    private MembershipCardBinding(ConstraintLayout root) {
        this.root = root;
        // The toolbar field wraps the included layout in its own binding instead of holding the
        // bare view.
        toolbar = ToolbarSigninBinding.bind(RequiredViews.require(root, R.id.toolbar_signin));
        frontCard = RequiredViews.require(root, R.id.layout_card_front);
        backCard = RequiredViews.require(root, R.id.layout_card_back);
        cardType = RequiredViews.require(root, R.id.txt_front_card_type);
        fullName = RequiredViews.require(root, R.id.txt_front_full_name);
        membershipId = RequiredViews.require(root, R.id.txt_front_membership_id);
        expiryDate = RequiredViews.require(root, R.id.txt_front_expiry_date);
        joinDate = RequiredViews.require(root, R.id.txt_back_join_date);
        flipButton = RequiredViews.require(root, R.id.txt_flip_card);
        renewButton = RequiredViews.require(root, R.id.txt_renew_card);
        loyaltyButton = RequiredViews.require(root, R.id.txt_loyalty_card);
    }

    public static MembershipCardBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, and its root must be a
        // ConstraintLayout for this cast.
        return new MembershipCardBinding((ConstraintLayout) inflater.inflate(R.layout.activity_membership_card_horizontal, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
