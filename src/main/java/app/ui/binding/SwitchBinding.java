package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one of two layouts, and variant records which constructor ran. In variant 0, progressBar
 * and listView hold TextViews. In variant 1 they hold a real ProgressBar and a RecyclerView. The
 * toolbar binding is never stored.
 */
public final class SwitchBinding implements ViewBinding {
    public final TextView titleText;
    public final ConstraintLayout root;
    public final View switchView;
    public final View listView;
    public final View progressBar;
    public final int variant;

    public SwitchBinding(ConstraintLayout root, SwitchCompat switchview, ToolbarSigninBinding view, TextView textview, TextView textview1, TextView textview2)
    {
        variant = 0;
        this.root = root;
        switchView = switchview;
        titleText = textview;
        progressBar = textview1;
        listView = textview2;
    }
    public SwitchBinding(ConstraintLayout root, ConstraintLayout view, ProgressBar progressbar, RecyclerView recyclerview, ToolbarSigninBinding toolbarsigninbinding, TextView textview)
    {
        variant = 1;
        this.root = root;
        switchView = view;
        progressBar = progressbar;
        listView = recyclerview;
        titleText = textview;
    }

    public final ConstraintLayout getRootLayout() {
        switch (variant) {
            default:
                return root;
            case 0:
                return root;
        }
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            default:
                return getRootLayout();
            case 0:
                return getRootLayout();
        }
    }
}
