/*
 * Stores a toolbar's back icon, delete icon and title under a RelativeLayout root. The caller
 * finds these views and passes them to the public constructor, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the notification toolbar (toolbar_notification): back and delete icons and the title.
 */
public final class NotificationToolbarBinding implements ViewBinding {
    public final RelativeLayout root;
    /**
     * The two icons share the ImageView type, so only their argument positions keep back and
     * delete apart.
     */
    public final ImageView imgBackNotification;
    public final ImageView imgDeleteNotification;
    public final TextView txtToolbarTitle;

    public NotificationToolbarBinding(RelativeLayout root, ImageView imgBackNotification, ImageView imgDeleteNotification,
            TextView txtToolbarTitle) {
        this.root = root;
        this.imgBackNotification = imgBackNotification;
        this.imgDeleteNotification = imgDeleteNotification;
        this.txtToolbarTitle = txtToolbarTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
