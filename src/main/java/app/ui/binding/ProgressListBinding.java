/*
 * Holds views for two layouts sharing a ConstraintLayout root: variant 0 is a progress bar over a
 * RecyclerView with a toolbar binding and two texts, and variant 1 is a loading LinearLayout with
 * four texts. getRoot returns the root in both.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProgressListBinding implements ViewBinding
{
    /**
     * Typed as Object because it holds a ToolbarSigninBinding in variant 0 and a TextView in
     * variant 1.
     */
    public final Object toolbar;
    public final View loadingView;
    public final ConstraintLayout root;
    public final View contentView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final int variant;

    public ProgressListBinding(ConstraintLayout root, ProgressBar progress, RecyclerView list, ToolbarSigninBinding toolbarBinding, TextView title, TextView subtitle)
    {
        variant = 0;
        this.root = root;
        loadingView = progress;
        contentView = list;
        toolbar = toolbarBinding;
        titleText = title;
        subtitleText = subtitle;
    }

    /**
     * Variant 1 puts a TextView in contentView and another in toolbar, so code reading these
     * fields must check variant before casting.
     */
    public ProgressListBinding(ConstraintLayout root, LinearLayout loading, TextView title, TextView subtitle, TextView content, TextView toolbarText)
    {
        variant = 1;
        this.root = root;
        loadingView = loading;
        titleText = title;
        subtitleText = subtitle;
        contentView = content;
        toolbar = toolbarText;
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
    public final View getRoot()
    {
        switch(variant)
        {
        default:
            return getRootLayout();
        case 0:
            return getRootLayout();
        }
    }
}
