/*
 * Holds the views of one inflated directory-detail layout, so code can reach each view through a
 * field instead of looking it up by id. The constructor only stores the views it is given, and
 * getRoot returns the root layout for setContentView.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** The view binding of activity_directory_detail, built by DirectoryDetailActivity. */
public final class ActivityDirectoryDetailBinding implements ViewBinding {
    /**
     * getRoot returns this view, so it is the view to pass to setContentView.
     */
    public final ConstraintLayout root;
    public final MaterialCardView directoryMap;
    public final ImageView backButton;
    public final TextView availableOffer;
    public final TextView directoryCall;
    public final TextView detailsTitle;
    public final TextView distanceDetail;
    public final TextView location;
    public final TextView rating;
    public final TextView totalRating;
    public final TextView locationTitle;
    public final TextView operatingHours;

    /**
     * The constructor does no lookup and no null check. Ten TextViews come in a row, so swapping
     * two arguments still compiles but binds the wrong views.
     */
    public ActivityDirectoryDetailBinding(ConstraintLayout root, MaterialCardView directoryMap, ImageView backButton,
            TextView availableOffer, TextView directoryCall, TextView detailsTitle, TextView distanceDetail, TextView location,
            TextView rating, TextView totalRating, TextView locationTitle, TextView operatingHours) {
        this.root = root;
        this.directoryMap = directoryMap;
        this.backButton = backButton;
        this.availableOffer = availableOffer;
        this.directoryCall = directoryCall;
        this.detailsTitle = detailsTitle;
        this.distanceDetail = distanceDetail;
        this.location = location;
        this.rating = rating;
        this.totalRating = totalRating;
        this.locationTitle = locationTitle;
        this.operatingHours = operatingHours;
    }

    /**
     * This implements ViewBinding.getRoot and returns the stored root unchanged.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
