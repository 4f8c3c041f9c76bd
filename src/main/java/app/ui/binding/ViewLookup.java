package app.ui.binding;

import android.view.View;


/** The lookup step of the hand-written bindings of the sign-in recovery screens. */
public final class ViewLookup {
    private ViewLookup() {
    }

    /** The views with these ids under root, in order; throws naming the first id that is missing. */
    public static View[] find(View root, int... ids) {
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = RequiredViews.require(root, ids[i]);
        }
        return views;
    }
}
