/*
 * Builds a bottom sheet whose dialog shows five service options, each made of an icon, a label and
 * a status icon, and marks one of them as chosen. The constructor inflates the layout from the
 * weakly held context and looks up every required child view. It wraps them in a
 * BottomsheetMechanicServiceBinding and places that binding's root in a lazily created
 * BottomSheetDialog, which ignores outside taps and passes key events to a
 * MechanicSheetKeyListener. refreshServiceStates greys out all five options through
 * setServiceHighlight and then highlights the set it is given. Both methods need the binding,
 * which only a constructor that finishes without throwing sets, and a context that can still be
 * reached through the weak reference.
 */
package app.emas.clicks;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.internal.Intrinsics;

import com.cysavo.emas.emas.ui.resqme.SheetFactory;

import app.emas.clicks.BottomsheetMechanicServiceBinding;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

public final class MechanicServiceSheet extends BottomSheetDialogFragment {

    /**
     * Assigned only on the constructor's success path, just before the dialog gets its content
     * view. refreshServiceStates reads its view fields, so those calls need a sheet whose
     * constructor returned normally.
     */
    public BottomsheetMechanicServiceBinding binding;
    /**
     * Kotlin's lazy runs its initializer on the first getValue() and returns that same dialog on
     * every later call, so the three configuration calls in the constructor all act on one
     * instance.
     */
    public final Lazy<BottomSheetDialog> dialog;
    /**
     * Set to SheetFactory.INSTANCE no matter what the caller passes; the constructor takes no
     * factory argument.
     */
    public final Function0<Unit> dialogFactory;
    /**
     * Held weakly, so the context can be collected while the sheet lives. Each use reads it again
     * with get() and null-checks it, and a cleared reference ends in a NullPointerException at
     * that point.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Raw map that onDestroyView empties.
     */
    public LinkedHashMap cache;

    /**
     * The reference must still hold a Context when this runs, because the layout is inflated from
     * it straight away. If any required view is absent from the layout, the constructor throws
     * instead of returning.
     */
    public MechanicServiceSheet(WeakReference contextRef) {
        super();
        this.cache = new LinkedHashMap();
        this.contextRef = contextRef;
        this.dialogFactory = SheetFactory.INSTANCE;
        // The sheet is handed to the initializer while it is still being built. The initializer
        // first runs at the getValue() on the success path, after contextRef has been set.
        this.dialog = LazyKt.lazy(new BottomSheetDialogFactory(this));
        // A null parent with attachToRoot false gives a detached view tree. Any layout_ attributes
        // on the layout's root element are therefore ignored until the dialog takes the view as
        // its content.
        View rootView = LayoutInflater.from((Context) contextRef.get()).inflate(com.aas.aaapp.R.layout.bottomsheet_mechanic_service, null, false);
        // Every required view is looked up in turn; the id of the first missing one is reported.
        int missingId = com.aas.aaapp.R.id.constraint_battery_replace;
        // Example: if constraint_battery_replace and constraint_breakdown are found but
        // constraint_flat_tyre is not, missingId still holds constraint_flat_tyre's id when that
        // null test fails. All the deeper branches are skipped, and control drops to the throw
        // after the nest with that id.
        ConstraintLayout constraintBatteryReplace = (ConstraintLayout) ViewBindings.findChildViewById(rootView, com.aas.aaapp.R.id.constraint_battery_replace);
        if (constraintBatteryReplace != null) {
            missingId = com.aas.aaapp.R.id.constraint_breakdown;
            ConstraintLayout constraintBreakdown = (ConstraintLayout) ViewBindings.findChildViewById(rootView, com.aas.aaapp.R.id.constraint_breakdown);
            if (constraintBreakdown != null) {
                // Throws ClassCastException if the layout's root element is not a
                // ConstraintLayout. This cast only runs once the first two lookups have succeeded.
                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                missingId = com.aas.aaapp.R.id.constraint_flat_tyre;
                ConstraintLayout constraintFlatTyre = (ConstraintLayout) ViewBindings.findChildViewById(rootView, com.aas.aaapp.R.id.constraint_flat_tyre);
                if (constraintFlatTyre != null) {
                    missingId = com.aas.aaapp.R.id.constraint_other_service;
                    ConstraintLayout constraintOtherService = (ConstraintLayout) ViewBindings.findChildViewById(rootView, com.aas.aaapp.R.id.constraint_other_service);
                    if (constraintOtherService != null) {
                        missingId = com.aas.aaapp.R.id.constraint_service_accident;
                        ConstraintLayout constraintServiceAccident = (ConstraintLayout) ViewBindings.findChildViewById(rootView, com.aas.aaapp.R.id.constraint_service_accident);
                        if (constraintServiceAccident != null) {
                            missingId = com.aas.aaapp.R.id.img_battery_replace;
                            ImageView imgBatteryReplace = (ImageView) ViewBindings.findChildViewById(rootView, com.aas.aaapp.R.id.img_battery_replace);
                            if (imgBatteryReplace != null) {
                                missingId = com.aas.aaapp.R.id.img_battery_replace_status;
                                ImageView imgBatteryReplaceStatus = (ImageView) ViewBindings.findChildViewById(rootView, com.aas.aaapp.R.id.img_battery_replace_status);
                                if (imgBatteryReplaceStatus != null) {
                                    missingId = com.aas.aaapp.R.id.img_breakdown;
                                    ImageView imgBreakdown = (ImageView) ViewBindings.findChildViewById(rootView, com.aas.aaapp.R.id.img_breakdown);
                                    if (imgBreakdown != null) {
                                        missingId = com.aas.aaapp.R.id.img_breakdown_status;
                                        ImageView imgBreakdownStatus = (ImageView) ViewBindings.findChildViewById(rootView, com.aas.aaapp.R.id.img_breakdown_status);
                                        if (imgBreakdownStatus != null) {
                                            missingId = com.aas.aaapp.R.id.img_close_filter;
                                            ImageView imgCloseFilter = (ImageView) ViewBindings.findChildViewById(rootView, com.aas.aaapp.R.id.img_close_filter);
                                            if (imgCloseFilter != null) {
                                                missingId = com.aas.aaapp.R.id.img_flat_tyre;
                                                ImageView imgFlatTyre = (ImageView) ViewBindings.findChildViewById(rootView, com.aas.aaapp.R.id.img_flat_tyre);
                                                if (imgFlatTyre != null) {
                                                    missingId = com.aas.aaapp.R.id.img_flat_tyre_status;
                                                    ImageView imgFlatTyreStatus = (ImageView) ViewBindings.findChildViewById(rootView, com.aas.aaapp.R.id.img_flat_tyre_status);
                                                    if (imgFlatTyreStatus != null) {
                                                        missingId = com.aas.aaapp.R.id.img_other_service;
                                                        ImageView imgOtherService = (ImageView) ViewBindings.findChildViewById(rootView, com.aas.aaapp.R.id.img_other_service);
                                                        if (imgOtherService != null) {
                                                            missingId = com.aas.aaapp.R.id.img_other_service_status;
                                                            ImageView imgOtherServiceStatus = (ImageView) ViewBindings.findChildViewById(rootView, com.aas.aaapp.R.id.img_other_service_status);
                                                            if (imgOtherServiceStatus != null) {
                                                                missingId = com.aas.aaapp.R.id.img_service_accident;
                                                                ImageView imgServiceAccident = (ImageView) ViewBindings.findChildViewById(rootView, com.aas.aaapp.R.id.img_service_accident);
                                                                if (imgServiceAccident != null) {
                                                                    missingId = com.aas.aaapp.R.id.img_service_accident_status;
                                                                    ImageView imgServiceAccidentStatus = (ImageView) ViewBindings.findChildViewById(rootView, com.aas.aaapp.R.id.img_service_accident_status);
                                                                    if (imgServiceAccidentStatus != null) {
                                                                        missingId = com.aas.aaapp.R.id.txt_choose_service_type;
                                                                        // The view found here is checked for presence but is
                                                                        // not among the binding constructor's arguments
                                                                        // below.
                                                                        TextView txtChooseServiceType = (TextView) ViewBindings.findChildViewById(rootView, com.aas.aaapp.R.id.txt_choose_service_type);
                                                                        if (txtChooseServiceType != null) {
                                                                            missingId = com.aas.aaapp.R.id.txt_select_mecanic_service;
                                                                            TextView txtSelectMecanicService = (TextView) ViewBindings.findChildViewById(rootView, com.aas.aaapp.R.id.txt_select_mecanic_service);
                                                                            if (txtSelectMecanicService != null) {
                                                                                missingId = com.aas.aaapp.R.id.txt_service_accident;
                                                                                TextView txtServiceAccident = (TextView) ViewBindings.findChildViewById(rootView, com.aas.aaapp.R.id.txt_service_accident);
                                                                                if (txtServiceAccident != null) {
                                                                                    missingId = com.aas.aaapp.R.id.txt_service_battery_replace;
                                                                                    TextView txtServiceBatteryReplace = (TextView) ViewBindings.findChildViewById(rootView, com.aas.aaapp.R.id.txt_service_battery_replace);
                                                                                    if (txtServiceBatteryReplace != null) {
                                                                                        missingId = com.aas.aaapp.R.id.txt_service_breakdown;
                                                                                        TextView txtServiceBreakdown = (TextView) ViewBindings.findChildViewById(rootView, com.aas.aaapp.R.id.txt_service_breakdown);
                                                                                        if (txtServiceBreakdown != null) {
                                                                                            missingId = com.aas.aaapp.R.id.txt_service_flat_tyre;
                                                                                            TextView txtServiceFlatTyre = (TextView) ViewBindings.findChildViewById(rootView, com.aas.aaapp.R.id.txt_service_flat_tyre);
                                                                                            if (txtServiceFlatTyre != null) {
                                                                                                missingId = com.aas.aaapp.R.id.txt_service_other;
                                                                                                TextView txtServiceOther = (TextView) ViewBindings.findChildViewById(rootView, com.aas.aaapp.R.id.txt_service_other);
                                                                                                if (txtServiceOther != null) {
                                                                                                    // rootLayout fills both the first and the fourth
                                                                                                    // argument. The argument order must stay in step
                                                                                                    // with the BottomsheetMechanicServiceBinding constructor's parameters.
                                                                                                    binding = new BottomsheetMechanicServiceBinding(
                                                                                                            rootLayout, constraintBatteryReplace, constraintBreakdown, rootLayout, constraintFlatTyre, constraintOtherService, constraintServiceAccident, imgBatteryReplace, imgBatteryReplaceStatus, imgBreakdown,
                                                                                                            imgBreakdownStatus, imgCloseFilter, imgFlatTyre, imgFlatTyreStatus, imgOtherService, imgOtherServiceStatus, imgServiceAccident, imgServiceAccidentStatus, txtSelectMecanicService,
                                                                                                            txtServiceAccident, txtServiceBatteryReplace, txtServiceBreakdown, txtServiceFlatTyre, txtServiceOther);
                                                                                                    Intrinsics.checkNotNull(binding);
                                                                                                    // The first getValue() builds the dialog through the
                                                                                                    // lazy initializer. The detached root inflated above
                                                                                                    // becomes its content.
                                                                                                    this.dialog.getValue()
                                                                                                            .setContentView(binding.getRoot());
                                                                                                    // With this off, tapping the dimmed area outside the
                                                                                                    // sheet leaves the dialog open.
                                                                                                    this.dialog.getValue()
                                                                                                            .setCanceledOnTouchOutside(false);
                                                                                                    // Installed after the content view and the
                                                                                                    // outside-tap setting, on the same lazily built
                                                                                                    // dialog.
                                                                                                    this.dialog.getValue()
                                                                                                            .setOnKeyListener(new MechanicSheetKeyListener(this));
                                                                                                    // Reached only when every lookup succeeded. It skips
                                                                                                    // the exception below.
                                                                                                    return;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the full package:type/entry name, so the message names the exact
        // view id that was not found.
        String resourceName = rootView.getResources().getResourceName(missingId);
        // Thrown from the constructor, so no usable sheet is produced. The lazy dialog was never
        // built on this path, because getValue() is called only after all lookups succeed.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The inherited onDestroyView runs first, then the cache map is emptied, so no entry survives it.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.cache.clear();
    }

    /**
     * Selected: the icon is tinted and the label coloured with color_primary, and the status icon
     * is shown. Not selected: both use black_50 and the status icon becomes INVISIBLE, which hides
     * it but keeps its layout space, so the row does not shift. SRC_IN replaces the icon's colours
     * with the tint while keeping its alpha shape.
     */
    public final void setServiceHighlight(ImageView icon, TextView label, ImageView statusIcon, boolean isSelected) {
        int newVisibility;
        if (isSelected) {
            // The weak reference is read again before each colour lookup. If the context has been
            // collected, checkNotNull throws NullPointerException and no view is changed in that
            // call.
            Context context = this.contextRef.get();
            Intrinsics.checkNotNull(context);
            icon.setColorFilter(ContextCompat.getColor(context, com.aas.aaapp.R.color.color_primary), PorterDuff.Mode.SRC_IN);
            Context labelContext = this.contextRef.get();
            Intrinsics.checkNotNull(labelContext);
            label.setTextColor(ContextCompat.getColor(labelContext, com.aas.aaapp.R.color.color_primary));
            newVisibility = View.VISIBLE;
        } else {
            Context context = this.contextRef.get();
            Intrinsics.checkNotNull(context);
            icon.setColorFilter(ContextCompat.getColor(context, com.aas.aaapp.R.color.black_50), PorterDuff.Mode.SRC_IN);
            Context labelContext = this.contextRef.get();
            Intrinsics.checkNotNull(labelContext);
            label.setTextColor(ContextCompat.getColor(labelContext, com.aas.aaapp.R.color.black_50));
            newVisibility = View.INVISIBLE;
        }

        // Done after either branch, so the status icon's visibility always follows isSelected.
        statusIcon.setVisibility(newVisibility);
    }

    /**
     * Example: passing binding.imgFlatTyre, binding.txtServiceFlatTyre and
     * binding.imgFlatTyreStatus first greys all five options. The last call then recolours flat
     * tyre with color_primary and shows its status icon, so it ends as the only highlighted
     * option. Views from outside the binding are highlighted after all five bound options have
     * been greyed.
     */
    public final void refreshServiceStates(ImageView icon, TextView label, ImageView statusIcon) {

        // Uses binding, so calling this before the constructor has succeeded fails with a
        // NullPointerException.
        this.setServiceHighlight(this.binding.imgServiceAccident, this.binding.txtServiceAccident, this.binding.imgServiceAccidentStatus, false);

        this.setServiceHighlight(this.binding.imgFlatTyre, this.binding.txtServiceFlatTyre, this.binding.imgFlatTyreStatus, false);

        this.setServiceHighlight(this.binding.imgBreakdown, this.binding.txtServiceBreakdown, this.binding.imgBreakdownStatus, false);

        this.setServiceHighlight(this.binding.imgBatteryReplace, this.binding.txtServiceBatteryReplace, this.binding.imgBatteryReplaceStatus, false);

        this.setServiceHighlight(this.binding.imgOtherService, this.binding.txtServiceOther, this.binding.imgOtherServiceStatus, false);

        // Runs last on purpose. If the given views are among the five reset above, this call
        // overrides their grey state.
        this.setServiceHighlight(icon, label, statusIcon, true);
    }
}
