/*
 * Gathers the subscription-preferences screen's views: six consent switches, a save text, a
 * progress bar and the toolbar binding. inflate creates the layout unattached and hands its root
 * to the private constructor. The constructor looks up each view by id with RequiredViews.require,
 * and the type of the field being assigned decides the view type returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.aas.aaapp.R;

/**
 * The binding of activity_manage_subscription: the six consent switches in the order
 * UpdateSubscriptionList sends them, and the save button.
 */
public final class ManageSubscriptionBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ToolbarSigninBinding toolbar;
    public final ProgressBar progressBar;
    public final SwitchCompat directMailSwitch;
    public final SwitchCompat phoneCallSwitch;
    public final SwitchCompat smsSwitch;
    public final SwitchCompat emailSwitch;
    public final SwitchCompat aaConnectionSwitch;
    public final SwitchCompat insuranceSwitch;
    public final TextView saveButton;

    private ManageSubscriptionBinding(ConstraintLayout root) {
        this.root = root;
        // The toolbar include is fetched first and wrapped by ToolbarSigninBinding.bind. The other
        // fields take require's result directly into their typed fields with no explicit cast.
        toolbar = ToolbarSigninBinding.bind(RequiredViews.require(root, R.id.toolbar_signin));
        progressBar = RequiredViews.require(root, R.id.progressbar);
        directMailSwitch = RequiredViews.require(root, R.id.switch_direct_mail);
        phoneCallSwitch = RequiredViews.require(root, R.id.switch_phone_call);
        smsSwitch = RequiredViews.require(root, R.id.switch_sms);
        emailSwitch = RequiredViews.require(root, R.id.switch_email);
        aaConnectionSwitch = RequiredViews.require(root, R.id.switch_aa_connection);
        insuranceSwitch = RequiredViews.require(root, R.id.switch_insurance);
        saveButton = RequiredViews.require(root, R.id.txt_save_subscription);
    }

    public static ManageSubscriptionBinding inflate(LayoutInflater inflater) {
        // The root is cast to ConstraintLayout before the constructor looks anything up, so a
        // changed root type fails here before any child is found.
        return new ManageSubscriptionBinding((ConstraintLayout) inflater.inflate(R.layout.activity_manage_subscription, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
