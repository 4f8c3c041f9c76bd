package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aas.aaapp.R;

import androidx.viewbinding.ViewBindings;

/**
 * Two layouts share these fields, and variant records which constructor ran. titleText holds a
 * toolbar binding in variant 0 and a TextView in variant 1. icon holds a ConstraintLayout in
 * variant 0 and an ImageView in variant 1.
 */
public final class EmptyViewBinding implements ViewBinding
{
    public final View icon;
    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final Object titleText;
    public final TextView buttonText;
    public final TextView detailText;
    public final int variant;
    public EmptyViewBinding(ConstraintLayout root, ConstraintLayout layout1, ConstraintLayout layout2, ToolbarSigninBinding toolbarsigninbinding, TextView textview, TextView textview1)
    {
        variant = 0;
        this.root = root;
        contentLayout = layout1;
        icon = layout2;
        titleText = toolbarsigninbinding;
        buttonText = textview;
        detailText = textview1;
    }

    public EmptyViewBinding(ConstraintLayout root, ConstraintLayout layout1, ImageView imageview, TextView textview, TextView textview1, TextView s)
    {
        variant = 1;
        this.root = root;
        contentLayout = layout1;
        icon = imageview;
        buttonText = textview;
        detailText = textview1;
        titleText = s;
    }

    // Inflates the empty view and adds it to the given parent.
    public static EmptyViewBinding inflate(LayoutInflater layoutinflater, ConstraintLayout constraintlayout)
    {
        // The view is added to the parent before its children are checked. If a lookup fails, the
        // exception is thrown with the view still attached.
        View view = layoutinflater.inflate(R.layout.layout_empty_view, constraintlayout, false);
        constraintlayout.addView(view);
        ConstraintLayout constraintlayout1 = (ConstraintLayout)view;
        // id is set before each lookup so the exception names the first missing child. For
        // example, with the icon present but the button text absent, it names
        // txt_emptyview_button.
        int id = R.id.img_emptyview_icon;
        ImageView imageview = (ImageView)ViewBindings.findChildViewById(view, R.id.img_emptyview_icon);
        if(imageview != null)
        {
            id = R.id.txt_emptyview_button;
            TextView textview = (TextView)ViewBindings.findChildViewById(view, R.id.txt_emptyview_button);
            if(textview != null)
            {
                id = R.id.txt_emptyview_detail;
                TextView textview1 = (TextView)ViewBindings.findChildViewById(view, R.id.txt_emptyview_detail);
                if(textview1 != null)
                {
                    id = R.id.txt_emptyview_title;
                    TextView textview2 = (TextView)ViewBindings.findChildViewById(view, R.id.txt_emptyview_title);
                    // The inflated root is passed as both root and contentLayout, and the
                    // constructor sets variant 1.
                    if(textview2 != null)
                        return new EmptyViewBinding(constraintlayout1, constraintlayout1, imageview, textview, textview1, textview2);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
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
