package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The lookup the hand-written profile bindings share: a child view by id, or the NullPointerException
 * a generated binding throws, naming the missing id.
 */
public final class RequiredViews {

    private RequiredViews() {
    }

    public static <T extends View> T require(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
