/*
 * Holds a ConstraintLayout root and the ImageView inside it, returning the root from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconBinding
    implements ViewBinding
{

    public final ConstraintLayout root;
    public final ImageView iconImage;

    public IconBinding(ConstraintLayout layout, ImageView image)
    {
        root = layout;
        iconImage = image;
    }


    @Override
    public final View getRoot()
    {
        return root;
    }
}
