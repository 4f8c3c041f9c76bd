/*
 * Collects the home screen's views: the username greeting, the membership-card text, the
 * notification and search icons, a banner container with an ImageCarousel, the shortcut menu list
 * and a progress bar. inflate creates the layout under the given parent and resolves eight ids
 * with one ViewLookup.find call. It passes each result, cast to its field's type, to the public
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aas.aaapp.R;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

/**
 * Binding of fragment_home: greeting, membership-card button, banner carousel and shortcut tiles.
 */
public final class FragmentHomeBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameLayout bannerContainer;
    public final ImageView imgHomeNotification;
    public final ImageView imgHomeSearch;
    public final ProgressBar progressBar;
    public final RecyclerView rvHomeMenu;
    /**
     * ImageCarousel comes from the whynotimagecarousel library rather than the platform, so the
     * layout must declare that class for the cast in inflate to succeed.
     */
    public final ImageCarousel sliderHomeBanners;
    public final TextView txtHomeLoginUsername;
    public final TextView txtHomeMembercard;

    public FragmentHomeBinding(LinearLayout root, FrameLayout bannerContainer, ImageView imgHomeNotification,
            ImageView imgHomeSearch, ProgressBar progressBar, RecyclerView rvHomeMenu,
            ImageCarousel sliderHomeBanners, TextView txtHomeLoginUsername, TextView txtHomeMembercard) {
        this.root = root;
        this.bannerContainer = bannerContainer;
        this.imgHomeNotification = imgHomeNotification;
        this.imgHomeSearch = imgHomeSearch;
        this.progressBar = progressBar;
        this.rvHomeMenu = rvHomeMenu;
        this.sliderHomeBanners = sliderHomeBanners;
        this.txtHomeLoginUsername = txtHomeLoginUsername;
        this.txtHomeMembercard = txtHomeMembercard;
    }

    /**
     * Unlike the other inflate methods here, this one takes a parent and an attach flag and
     * forwards both to LayoutInflater.inflate. That lets the parent supply the layout parameters
     * for the root.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_home, parent, attachToParent);
        int[] ids = {R.id.banner_container, R.id.img_home_notification, R.id.img_home_search, R.id.progress_bar,
                R.id.rv_home_menu, R.id.slider_home_banners, R.id.txt_home_login_username, R.id.txt_home_membercard};
        View[] views = ViewLookup.find(view, ids);
        // Each index is cast to the constructor parameter at the same position as its id in the
        // ids array. For example, index 0 is the banner container, index 5 is the carousel and
        // index 7 is the membership-card text.
        return new FragmentHomeBinding((LinearLayout) view, (FrameLayout) views[0], (ImageView) views[1],
                (ImageView) views[2], (ProgressBar) views[3], (RecyclerView) views[4], (ImageCarousel) views[5],
                (TextView) views[6], (TextView) views[7]);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
