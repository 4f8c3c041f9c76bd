/*
 * Stores the three views the caller passes in, each typed as TextView, under a ConstraintLayout
 * root. There is no inflate or bind. getRoot returns the concrete ConstraintLayout, so callers
 * need no cast.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The personal section of activity_edit_userprofile (the include toolbar_edit_user_personal): the
 * date-of-birth, marital-status and occupation pickers.
 */
public final class PersonalDetailsBinding implements ViewBinding {

    public final ConstraintLayout root;
    /**
     * All three fields are TextViews, so only their order in the constructor decides which view
     * each field holds.
     */
    public final TextView dob;
    public final TextView maritalStatus;
    public final TextView occupation;

    public PersonalDetailsBinding(ConstraintLayout root, TextView dob, TextView maritalStatus, TextView occupation) {
        this.root = root;
        this.dob = dob;
        this.maritalStatus = maritalStatus;
        this.occupation = occupation;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
