package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one of two layouts, and variant records which constructor ran. Fields are loosely typed
 * because each layout stores different views in them. For example, contentView is a RecyclerView
 * in variant 0 and a TextView in variant 1, and toolbar is a binding or a TextView.
 */
public final class ProgressListBinding implements ViewBinding
{
    public final Object toolbar;
    public final View loadingView;
    public final ConstraintLayout root;
    public final View contentView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final int variant;

    public ProgressListBinding(ConstraintLayout root, ProgressBar layout, RecyclerView recyclerview, ToolbarSigninBinding view, TextView text, TextView textview1)
    {
        variant = 0;
        this.root = root;
        loadingView = layout;
        contentView = recyclerview;
        toolbar = view;
        titleText = text;
        subtitleText = textview1;
    }

    public ProgressListBinding(ConstraintLayout root, LinearLayout layout, TextView text, TextView textview, TextView textview1, TextView textview2)
    {
        variant = 1;
        this.root = root;
        loadingView = layout;
        titleText = text;
        subtitleText = textview;
        contentView = textview1;
        toolbar = textview2;
    }

    /**
     * Every variant returns the same root.
     */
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
