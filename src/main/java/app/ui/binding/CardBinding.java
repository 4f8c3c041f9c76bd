/*
 * Holds references to a card's root, header, content and footer views plus a toolbar object, and
 * exposes the root through the ViewBinding contract.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
    public final View contentView;
    public final View footerView;
    public final View headerView;
    public final ViewGroup root;
    public final Object toolbarBinding;
    public final int variant;

    public CardBinding(ViewGroup root, View header, View content, View footer, Object toolbar, int variant) {
        this.variant = variant;
        this.root = root;
        this.headerView = header;
        this.contentView = content;
        this.footerView = footer;
        this.toolbarBinding = toolbar;
    }

    @Override
    public final View getRoot() {
        // Variant 0 casts the root to ConstraintLayout and every other value casts it to CardView,
        // so a root of the other type throws ClassCastException.
        switch (variant) {
            default:
                return (CardView) root;
            case 0:
                return (ConstraintLayout) root;
        }
    }
}
