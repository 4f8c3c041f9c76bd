package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * The toolbar argument is accepted but not kept, so only root is stored.
     */
    public RootBinding(ConstraintLayout root, NotificationToolbarBinding toolbar) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
