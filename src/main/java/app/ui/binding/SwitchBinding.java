/*
 * Holds views for two layouts under a ConstraintLayout root, recorded in variant: 0 has a switch
 * and three texts, 1 has a content layout, a progress bar and a RecyclerView. Both constructors
 * accept a toolbar binding without storing it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SwitchBinding implements ViewBinding {
    public final TextView titleText;
    public final ConstraintLayout root;
    public final View switchView;
    public final View listView;
    public final View progressBar;
    public final int variant;

    /**
     * In variant 0 progressBar and listView hold TextViews, so callers must check variant before
     * casting them.
     */
    public SwitchBinding(ConstraintLayout root, SwitchCompat switchCompat, ToolbarSigninBinding toolbarBinding, TextView title, TextView firstText, TextView secondText)
    {
        variant = 0;
        this.root = root;
        switchView = switchCompat;
        titleText = title;
        progressBar = firstText;
        listView = secondText;
    }
    public SwitchBinding(ConstraintLayout root, ConstraintLayout content, ProgressBar progress, RecyclerView list, ToolbarSigninBinding toolbarBinding, TextView title)
    {
        variant = 1;
        this.root = root;
        switchView = content;
        progressBar = progress;
        listView = list;
        titleText = title;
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
        // Both branches return the same root, so the result does not depend on variant.
        switch (variant) {
            default:
                return getRootLayout();
            case 0:
                return getRootLayout();
        }
    }
}
