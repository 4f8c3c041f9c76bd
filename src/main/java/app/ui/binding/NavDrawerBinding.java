/*
 * Collects the side menu's views: a header text and four sections (home, highway, directory and
 * profile), each with a row, an icon and a title. bind takes the drawer's existing root view and
 * finds all thirteen ids with one ViewLookup.find call. It passes the array to the private
 * constructor, which reads it in groups of three after the header.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.aas.aaapp.R;

/**
 * Binding of MainActivity's side menu (nav_drawer in activity_main): the header and one row per
 * section, each row with its icon and title.
 */
public final class NavDrawerBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView header;
    public final View homeRow;
    public final ImageView homeIcon;
    public final TextView homeTitle;
    public final View highwayRow;
    public final ImageView highwayIcon;
    public final TextView highwayTitle;
    public final View directoryRow;
    public final ImageView directoryIcon;
    public final TextView directoryTitle;
    public final View profileRow;
    public final ImageView profileIcon;
    public final TextView profileTitle;

    /**
     * Slot 0 is the header, and each section then takes three slots in the order row, icon, title.
     * Section k therefore starts at 1 + 3k: home at 1, highway at 4, directory at 7 and profile at
     * 10.
     */
    private NavDrawerBinding(LinearLayout root, View[] v) {
        this.root = root;
        header = (TextView) v[0];
        homeRow = v[1];
        homeIcon = (ImageView) v[2];
        homeTitle = (TextView) v[3];
        highwayRow = v[4];
        highwayIcon = (ImageView) v[5];
        highwayTitle = (TextView) v[6];
        directoryRow = v[7];
        directoryIcon = (ImageView) v[8];
        directoryTitle = (TextView) v[9];
        profileRow = v[10];
        profileIcon = (ImageView) v[11];
        profileTitle = (TextView) v[12];
    }

    /**
     * This method takes an existing view instead of inflating one, and it casts that view to
     * LinearLayout. The view passed in must therefore be the drawer layout itself.
     */
    public static NavDrawerBinding bind(View view) {
        int[] ids = {R.id.txt_drawer_header,
                R.id.row_home, R.id.img_drawer_home, R.id.txt_drawer_home,
                R.id.row_highway, R.id.img_drawer_highway, R.id.txt_drawer_highway,
                R.id.row_directory, R.id.img_drawer_directory, R.id.txt_drawer_directory,
                R.id.row_profile, R.id.img_drawer_profile, R.id.txt_drawer_profile};
        View[] views = ViewLookup.find(view, ids);
        return new NavDrawerBinding((LinearLayout) view, views);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
