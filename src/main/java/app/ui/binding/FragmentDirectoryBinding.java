/*
 * Gathers the directory screen's views: a destination input, a current-location text, the results
 * list, a progress bar and the toolbar include as its own binding. There is no inflate; the caller
 * finds each view, builds the toolbar binding and passes them all in. getRoot returns the outer
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The view binding of fragment_directory, built by DirectoryFragment. */
public final class FragmentDirectoryBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final EditText edtDestination;
    public final ProgressBar progressbar;
    public final RecyclerView rvDirectoryList;
    /**
     * This is a nested binding, so the toolbar's views are reached through it rather than through
     * this class.
     */
    public final ToolbarSigninBinding toolbarSignin;
    public final TextView txtCurrentLocation;

    public FragmentDirectoryBinding(ConstraintLayout root, EditText edtDestination, ProgressBar progressbar,
            RecyclerView rvDirectoryList, ToolbarSigninBinding toolbarSignin, TextView txtCurrentLocation) {
        this.root = root;
        this.edtDestination = edtDestination;
        this.progressbar = progressbar;
        this.rvDirectoryList = rvDirectoryList;
        this.toolbarSignin = toolbarSignin;
        this.txtCurrentLocation = txtCurrentLocation;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
