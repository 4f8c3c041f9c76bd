/*
 * Binds the sign-in toolbar: bind finds the back-click image and the title text inside the given
 * view and builds a variant 1 binding rooted at that view, which must be a RelativeLayout. The
 * constructor takes any variant, and getRoot casts the root according to it.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aas.aaapp.R;

import androidx.viewbinding.ViewBindings;

public final class ToolbarSigninBinding implements ViewBinding {
    public final View content;
    public final ViewGroup root;
    public final TextView titleText;
    public final int variant;

    public ToolbarSigninBinding(ViewGroup root, View content, TextView titleText, int variant) {
        this.variant = variant;
        this.root = root;
        this.content = content;
        this.titleText = titleText;
    }

    public static ToolbarSigninBinding bind(View view) {
        int id = R.id.img_back_click;
        ImageView imgBackClick = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back_click);
        if (imgBackClick != null) {
            id = R.id.txtToolbarTitle;
            TextView txtToolbarTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txtToolbarTitle);
            if (txtToolbarTitle != null) {
                return new ToolbarSigninBinding((RelativeLayout) view, imgBackClick, txtToolbarTitle, 1);
            }
        }
        // id names whichever lookup failed first.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        // Variant 0 expects a ConstraintLayout root and every other variant a RelativeLayout; a
        // root of the wrong type throws ClassCastException.
        switch (variant) {
            default:
                return (RelativeLayout) root;
            case 0:
                return (ConstraintLayout) root;
        }
    }
}
