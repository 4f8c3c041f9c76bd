/*
 * Holds the views of a main screen: a ConstraintLayout root, a progress bar, header and footer
 * layouts, contact and personal details bindings, a toolbar binding and a title. Its one
 * constructor always sets variant to 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MainBinding implements ViewBinding
{

    public final int variant;
    public final View headerLayout;
    public final View footerLayout;
    /**
     * sectionHolder holds the ContactDetailsBinding and contentHolder the PersonalDetailsBinding,
     * both typed as Object, so callers cast them back.
     */
    public final Object sectionHolder;
    public final Object contentHolder;
    public final Object toolbar;
    public final View progressBar;
    public final ConstraintLayout root;
    public final TextView titleText;

    public MainBinding(ConstraintLayout layout, ProgressBar progress, RelativeLayout header, RelativeLayout footer, ContactDetailsBinding contactDetails, PersonalDetailsBinding personalDetails, 
            ToolbarSigninBinding toolbarBinding, TextView title)
    {
        variant = 0;
        root = layout;
        progressBar = progress;
        headerLayout = header;
        footerLayout = footer;
        sectionHolder = contactDetails;
        contentHolder = personalDetails;
        toolbar = toolbarBinding;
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
    public final View getRoot()
    {
        // Every branch returns root through getRootLayout.
        switch(variant)
        {
        default:
            return getRootLayout();
        case 0:
            return getRootLayout();
        }
    }
}
