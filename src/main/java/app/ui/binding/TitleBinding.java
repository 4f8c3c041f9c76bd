/*
 * Holds a ConstraintLayout root and its title TextView, returning the root from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleBinding
    implements ViewBinding
{

    public final ConstraintLayout root;
    public final TextView titleText;

    public TitleBinding(ConstraintLayout layout, TextView title)
    {
        root = layout;
        titleText = title;
    }


    @Override
    public final View getRoot()
    {
        return root;
    }
}
