/*
 * Collects the gift redemption list screen's views into final fields so a caller can reach each
 * one without further lookups. inflate builds the layout, fetches the progress bar, the list and
 * the toolbar include, and passes them to the constructor. getRoot then returns the outer layout
 * for the caller to show.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aas.aaapp.R;

/** Binding of activity_gift_redemption_list. */
public final class ActivityGiftRedemptionListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ProgressBar progressbar;
    public final RecyclerView rvGiftList;
    public final ToolbarSigninBinding toolbarSignin;

    public ActivityGiftRedemptionListBinding(ConstraintLayout root, ProgressBar progressbar, RecyclerView rvGiftList,
            ToolbarSigninBinding toolbarSignin) {
        this.root = root;
        this.progressbar = progressbar;
        this.rvGiftList = rvGiftList;
        this.toolbarSignin = toolbarSignin;
    }

    /**
     * The layout is inflated with no parent and attach set to false, so the returned view is the
     * layout's own root and is not yet placed anywhere. The cast to ConstraintLayout throws
     * ClassCastException if that root becomes another type.
     */
    public static ActivityGiftRedemptionListBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_gift_redemption_list, null, false);
        return new ActivityGiftRedemptionListBinding((ConstraintLayout) view,
                RequiredViews.require(view, R.id.progressbar), RequiredViews.require(view, R.id.rv_gift_list),
                ToolbarSigninBinding.bind(RequiredViews.require(view, R.id.toolbar_signin)));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
