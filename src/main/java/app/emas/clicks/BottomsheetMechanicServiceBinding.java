/*
 * Holds the views of the mechanic service bottom sheet so its code can reach them without lookups.
 * The constructor only copies each argument into the final field of the same name, and getRoot
 * returns root. There are five service rows: battery replace, breakdown, flat tyre, other service
 * and accident. Each row has a ConstraintLayout, an ImageView, a status ImageView and a TextView.
 * imgCloseFilter, constraintContainer and txtSelectMecanicService stand apart from the rows.
 */
package app.emas.clicks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The view binding of bottomsheet_mechanic_service, built by MechanicServiceSheet. */
public final class BottomsheetMechanicServiceBinding implements ViewBinding {
    /**
     * root and constraintContainer are distinct constructor arguments, so code that needs the
     * sheet's top view reaches it through root and getRoot.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout constraintBatteryReplace;
    public final ConstraintLayout constraintBreakdown;
    public final ConstraintLayout constraintContainer;
    public final ConstraintLayout constraintFlatTyre;
    public final ConstraintLayout constraintOtherService;
    public final ConstraintLayout constraintServiceAccident;
    /**
     * Each service has two images, imgX and imgXStatus, which are passed and stored separately.
     */
    public final ImageView imgBatteryReplace;
    public final ImageView imgBatteryReplaceStatus;
    public final ImageView imgBreakdown;
    public final ImageView imgBreakdownStatus;
    public final ImageView imgCloseFilter;
    public final ImageView imgFlatTyre;
    public final ImageView imgFlatTyreStatus;
    public final ImageView imgOtherService;
    public final ImageView imgOtherServiceStatus;
    public final ImageView imgServiceAccident;
    public final ImageView imgServiceAccidentStatus;
    public final TextView txtSelectMecanicService;
    public final TextView txtServiceAccident;
    public final TextView txtServiceBatteryReplace;
    public final TextView txtServiceBreakdown;
    public final TextView txtServiceFlatTyre;
    public final TextView txtServiceOther;

    /**
     * Arguments run in the same order as the fields. Long runs share a type (seven
     * ConstraintLayouts, eleven ImageViews, six TextViews), so two swapped arguments still compile
     * and silently bind the wrong views. Callers must keep this exact order.
     */
    public BottomsheetMechanicServiceBinding(ConstraintLayout root, ConstraintLayout constraintBatteryReplace, ConstraintLayout constraintBreakdown,
            ConstraintLayout constraintContainer, ConstraintLayout constraintFlatTyre, ConstraintLayout constraintOtherService,
            ConstraintLayout constraintServiceAccident, ImageView imgBatteryReplace, ImageView imgBatteryReplaceStatus,
            ImageView imgBreakdown, ImageView imgBreakdownStatus, ImageView imgCloseFilter, ImageView imgFlatTyre,
            ImageView imgFlatTyreStatus, ImageView imgOtherService, ImageView imgOtherServiceStatus, ImageView imgServiceAccident,
            ImageView imgServiceAccidentStatus, TextView txtSelectMecanicService, TextView txtServiceAccident,
            TextView txtServiceBatteryReplace, TextView txtServiceBreakdown, TextView txtServiceFlatTyre, TextView txtServiceOther) {
        // The fields are public and final, so once construction ends, each name keeps referring to
        // the same view.
        this.root = root;
        this.constraintBatteryReplace = constraintBatteryReplace;
        this.constraintBreakdown = constraintBreakdown;
        this.constraintContainer = constraintContainer;
        this.constraintFlatTyre = constraintFlatTyre;
        this.constraintOtherService = constraintOtherService;
        this.constraintServiceAccident = constraintServiceAccident;
        this.imgBatteryReplace = imgBatteryReplace;
        this.imgBatteryReplaceStatus = imgBatteryReplaceStatus;
        this.imgBreakdown = imgBreakdown;
        this.imgBreakdownStatus = imgBreakdownStatus;
        this.imgCloseFilter = imgCloseFilter;
        this.imgFlatTyre = imgFlatTyre;
        this.imgFlatTyreStatus = imgFlatTyreStatus;
        this.imgOtherService = imgOtherService;
        this.imgOtherServiceStatus = imgOtherServiceStatus;
        this.imgServiceAccident = imgServiceAccident;
        this.imgServiceAccidentStatus = imgServiceAccidentStatus;
        this.txtSelectMecanicService = txtSelectMecanicService;
        this.txtServiceAccident = txtServiceAccident;
        this.txtServiceBatteryReplace = txtServiceBatteryReplace;
        this.txtServiceBreakdown = txtServiceBreakdown;
        this.txtServiceFlatTyre = txtServiceFlatTyre;
        this.txtServiceOther = txtServiceOther;
    }

    /**
     * Returns the root argument exactly as it was given; nothing here checks it for null.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
