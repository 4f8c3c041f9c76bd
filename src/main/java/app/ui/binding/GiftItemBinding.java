/*
 * Stores one gift row's views, a card root with an image and two texts, which the caller passes
 * through the public constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Binding of the item_giftlist row, built by GiftListAdapter. */
public final class GiftItemBinding implements ViewBinding {
    public final CardView root;
    public final ImageView image;
    /**
     * detail and validity are both TextViews, so their order in the constructor is the only thing
     * that tells them apart.
     */
    public final TextView detail;
    public final TextView validity;

    public GiftItemBinding(CardView root, ImageView image, TextView detail, TextView validity) {
        this.root = root;
        this.image = image;
        this.detail = detail;
        this.validity = validity;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
