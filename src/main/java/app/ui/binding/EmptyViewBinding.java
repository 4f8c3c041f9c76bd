/*
 * Binds the views of the empty-state layout: inflate inflates layout_empty_view, attaches it to
 * the parent, looks up the icon image and the button, detail and title texts, and builds the
 * binding from them. Two constructors fill the same fields from different view sets and record
 * which one was used in variant, 0 or 1. The root and contentLayout are both filled from the
 * constructor's arguments, and inflate passes the same layout for both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aas.aaapp.R;

import androidx.viewbinding.ViewBindings;

public final class EmptyViewBinding implements ViewBinding
{
    public final View icon;
    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    /**
     * Typed as Object because it holds a ToolbarSigninBinding in variant 0 and a TextView in
     * variant 1.
     */
    public final Object titleText;
    public final TextView buttonText;
    public final TextView detailText;
    public final int variant;
    /**
     * In variant 0 icon holds a layout rather than an image.
     */
    public EmptyViewBinding(ConstraintLayout root, ConstraintLayout content, ConstraintLayout iconLayout, ToolbarSigninBinding toolbarBinding, TextView button, TextView detail)
    {
        variant = 0;
        this.root = root;
        contentLayout = content;
        icon = iconLayout;
        titleText = toolbarBinding;
        buttonText = button;
        detailText = detail;
    }

    public EmptyViewBinding(ConstraintLayout root, ConstraintLayout content, ImageView image, TextView button, TextView detail, TextView title)
    {
        variant = 1;
        this.root = root;
        contentLayout = content;
        icon = image;
        buttonText = button;
        detailText = detail;
        titleText = title;
    }

    // Inflates the empty view and adds it to the given parent.
    public static EmptyViewBinding inflate(LayoutInflater inflater, ConstraintLayout parent)
    {
        // Inflated with attachToRoot false and then added by hand, so view is the layout's own
        // root rather than the parent.
        View view = inflater.inflate(R.layout.layout_empty_view, parent, false);
        parent.addView(view);
        ConstraintLayout layout = (ConstraintLayout)view;
        // id is set before each lookup so the error names the first view that is missing; the
        // lookups stop at the first absence.
        int id = R.id.img_emptyview_icon;
        ImageView image = (ImageView)ViewBindings.findChildViewById(view, R.id.img_emptyview_icon);
        if(image != null)
        {
            id = R.id.txt_emptyview_button;
            TextView button = (TextView)ViewBindings.findChildViewById(view, R.id.txt_emptyview_button);
            if(button != null)
            {
                id = R.id.txt_emptyview_detail;
                TextView detail = (TextView)ViewBindings.findChildViewById(view, R.id.txt_emptyview_detail);
                if(detail != null)
                {
                    id = R.id.txt_emptyview_title;
                    TextView title = (TextView)ViewBindings.findChildViewById(view, R.id.txt_emptyview_title);
                    if(title != null)
                        return new EmptyViewBinding(layout, layout, image, button, detail, title);
                }
            }
        }
        // Reached only when a required view is missing; the inflated view stays attached to parent
        // even though no binding is returned.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public final ConstraintLayout getRootLayout() {
        // Both branches return root, so the result does not depend on variant.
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
