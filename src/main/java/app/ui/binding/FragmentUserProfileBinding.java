/*
 * Stores the profile menu's views: seven row layouts, from car profile to transaction history, a
 * progress bar and the toolbar binding. There is no inflate; the caller supplies every view to the
 * public constructor. getRoot is declared to return ConstraintLayout, so callers get the concrete
 * type without a cast.
 */
package app.ui.binding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of fragment_user_profile, the profile menu: one row per screen it opens, the
 * progress bar and the toolbar. UserProfileFragment builds it.
 */
public final class FragmentUserProfileBinding implements ViewBinding {

    public final ConstraintLayout root;
    /**
     * All seven rows share the ConstraintLayout type, so the compiler cannot catch two of them
     * passed to the constructor in swapped order. Each argument's position decides which row a
     * field refers to.
     */
    public final ConstraintLayout carProfile;
    public final ConstraintLayout changePassword;
    public final ConstraintLayout giftRedemption;
    public final ConstraintLayout logout;
    public final ConstraintLayout personalInfo;
    public final ConstraintLayout settings;
    public final ConstraintLayout transactionHistory;
    public final ProgressBar progressbar;
    public final ToolbarSigninBinding toolbar;

    public FragmentUserProfileBinding(ConstraintLayout root, ConstraintLayout carProfile, ConstraintLayout changePassword,
            ConstraintLayout giftRedemption, ConstraintLayout logout, ConstraintLayout personalInfo, ConstraintLayout settings,
            ConstraintLayout transactionHistory, ProgressBar progressbar, ToolbarSigninBinding toolbar) {
        this.root = root;
        this.carProfile = carProfile;
        this.changePassword = changePassword;
        this.giftRedemption = giftRedemption;
        this.logout = logout;
        this.personalInfo = personalInfo;
        this.settings = settings;
        this.transactionHistory = transactionHistory;
        this.progressbar = progressbar;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
