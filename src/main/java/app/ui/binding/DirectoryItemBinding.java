/*
 * Keeps one directory row's views: an inner container and the title, address, phone and distance
 * texts. The public constructor only stores the views it is given, so the caller must find them
 * first. getRoot returns the row's outer layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The view binding of item_directory, built by DirectoryAdapter. */
public final class DirectoryItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * This field is kept apart from root even though both are ConstraintLayouts, so the first two
     * constructor arguments are easy to swap by mistake.
     */
    public final ConstraintLayout viewDirectory;
    public final TextView txtDirectoryAddress;
    public final TextView txtDirectoryDistance;
    public final TextView txtDirectoryPhone;
    public final TextView txtDirectoryTitle;

    public DirectoryItemBinding(ConstraintLayout root, ConstraintLayout viewDirectory, TextView txtDirectoryAddress,
            TextView txtDirectoryDistance, TextView txtDirectoryPhone, TextView txtDirectoryTitle) {
        this.root = root;
        this.viewDirectory = viewDirectory;
        this.txtDirectoryAddress = txtDirectoryAddress;
        this.txtDirectoryDistance = txtDirectoryDistance;
        this.txtDirectoryPhone = txtDirectoryPhone;
        this.txtDirectoryTitle = txtDirectoryTitle;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
