/*
 * Builds a bottom sheet for picking a workshop. The constructor defines a local initializer that
 * creates a BottomSheetDialog from the weakly held context and wraps it in a Kotlin lazy. It
 * inflates the workshop layout and checks that each required view exists, including the children
 * of two workshop containers that reuse the same child ids. It then builds a TitleBinding from the
 * root and the select-workshop title and installs that root in the dialog. The dialog ignores
 * outside taps and passes key events to a WorkshopSheetKeyListener. A missing view aborts
 * construction with an exception naming its id, and onDestroyView empties the cache map.
 */
package app.emas.clicks;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.TitleBinding;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Lambda;

public final class WorkshopChooserSheet extends BottomSheetDialogFragment {

    /**
     * Set only when every lookup succeeds. It holds just the root layout and the select-workshop
     * title.
     */
    public TitleBinding binding;
    /**
     * Created on first getValue() by the local DialogCreator. WorkshopSheetKeyListener reads this
     * same lazy to dismiss the dialog.
     */
    public final Lazy<BottomSheetDialog> dialog;
    /**
     * Stored exactly as the caller passes it.
     */
    public final Function0<Unit> dialogFactory;
    /**
     * Weak, so the context may be gone by the time the lazy dialog is built. DialogCreator checks
     * for that.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Raw map that onDestroyView clears.
     */
    public LinkedHashMap cache;

    /**
     * contextRef must hold a live Context here, because both the inflation and the first
     * getValue() of the dialog read it during this constructor.
     */
    public WorkshopChooserSheet(WeakReference<Context> contextRef, Function0<Unit> dialogFactory) {
        super();
        this.cache = new LinkedHashMap();
        this.contextRef = contextRef;
        this.dialogFactory = dialogFactory;
        // Builds the bottom sheet dialog lazily from the held context.
        final class DialogCreator extends Lambda implements Function0 {
            /**
             * super(0) sets the lambda's arity to zero, matching Function0.invoke() with no
             * arguments.
             */
            public DialogCreator() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The context is read when invoke() runs, not captured when DialogCreator is made. A
                // reference cleared in between is seen here.
                Context context = WorkshopChooserSheet.this.contextRef.get();
                // Throws NullPointerException from inside the lazy initializer if the context has
                // been collected.
                Intrinsics.checkNotNull(context);

                // Only built once. Kotlin's lazy caches this dialog after the first successful
                // invoke.
                return new BottomSheetDialog(context);
            }
        }
        // contextRef was assigned above, so it is set when the initializer reads it at the first
        // getValue().
        this.dialog = LazyKt.lazy(new DialogCreator());
        // Inflated without a parent and not attached, so the view stands alone until it becomes
        // the dialog's content.
        View view = LayoutInflater.from((Context) contextRef.get()).inflate(com.aas.aaapp.R.layout.bottomsheet_choose_workshop, null, false);
        // Unlike the mechanic sheet, the root is cast before any lookup, so a root that is not a
        // ConstraintLayout throws ClassCastException first.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        // Every required view is looked up in turn; the id of the first missing one is reported.
        int missingId = com.aas.aaapp.R.id.edt_search_workshop;
        // Lookups on rootLayout search the whole tree below the root.
        EditText edtSearchWorkshop = (EditText) ViewBindings.findChildViewById(rootLayout, com.aas.aaapp.R.id.edt_search_workshop);
        if (edtSearchWorkshop != null) {
            missingId = com.aas.aaapp.R.id.img_close_filter;
            ImageView imgCloseFilter = (ImageView) ViewBindings.findChildViewById(rootLayout, com.aas.aaapp.R.id.img_close_filter);
            if (imgCloseFilter != null) {
                missingId = com.aas.aaapp.R.id.layout_workshop;
                // Found as a plain View and cast only after all its children are confirmed. The
                // lookups that follow search only inside this container.
                View layoutWorkshop = ViewBindings.findChildViewById(rootLayout, com.aas.aaapp.R.id.layout_workshop);
                if (layoutWorkshop != null) {
                    missingId = com.aas.aaapp.R.id.img_round_gray;
                    // Scoping the search to layoutWorkshop lets layout_workshop_two reuse the same
                    // child ids without one container's views being returned for the other.
                    ImageView imgRoundGray = (ImageView) ViewBindings.findChildViewById(layoutWorkshop, com.aas.aaapp.R.id.img_round_gray);
                    if (imgRoundGray != null) {
                        missingId = com.aas.aaapp.R.id.img_workshop_selection_status;
                        ImageView imgSelectionStatus = (ImageView) ViewBindings.findChildViewById(layoutWorkshop, com.aas.aaapp.R.id.img_workshop_selection_status);
                        if (imgSelectionStatus != null) {
                            missingId = com.aas.aaapp.R.id.txt_workshop_address;
                            TextView txtAddress = (TextView) ViewBindings.findChildViewById(layoutWorkshop, com.aas.aaapp.R.id.txt_workshop_address);
                            if (txtAddress != null) {
                                missingId = com.aas.aaapp.R.id.txt_workshop_distance;
                                TextView txtDistance = (TextView) ViewBindings.findChildViewById(layoutWorkshop, com.aas.aaapp.R.id.txt_workshop_distance);
                                if (txtDistance != null) {
                                    missingId = com.aas.aaapp.R.id.txt_workshop_name;
                                    TextView txtName = (TextView) ViewBindings.findChildViewById(layoutWorkshop, com.aas.aaapp.R.id.txt_workshop_name);
                                    if (txtName != null) {
                                        missingId = com.aas.aaapp.R.id.txt_workshop_status;
                                        TextView txtStatus = (TextView) ViewBindings.findChildViewById(layoutWorkshop, com.aas.aaapp.R.id.txt_workshop_status);
                                        if (txtStatus != null) {
                                            missingId = com.aas.aaapp.R.id.txt_workshop_timing;
                                            TextView txtTiming = (TextView) ViewBindings.findChildViewById(layoutWorkshop, com.aas.aaapp.R.id.txt_workshop_timing);
                                            if (txtTiming != null) {
                                                missingId = com.aas.aaapp.R.id.txt_workshop_type;
                                                TextView txtType = (TextView) ViewBindings.findChildViewById(layoutWorkshop, com.aas.aaapp.R.id.txt_workshop_type);
                                                if (txtType != null) {
                                                    // Cast only once all seven children of this
                                                    // container were found, so a missing child is
                                                    // reported before any ClassCastException.
                                                    ConstraintLayout workshopLayout = (ConstraintLayout) layoutWorkshop;
                                                    missingId = com.aas.aaapp.R.id.layout_workshop_two;
                                                    // Second container, searched from the root like the
                                                    // first, with its children then looked up inside it.
                                                    View layoutWorkshopTwo = ViewBindings.findChildViewById(rootLayout, com.aas.aaapp.R.id.layout_workshop_two);
                                                    if (layoutWorkshopTwo != null) {
                                                        // Same ids as in the first container, so an
                                                        // exception message gives the id alone and not which
                                                        // container lacked it.
                                                        missingId = com.aas.aaapp.R.id.img_round_gray;
                                                        ImageView imgRoundGrayTwo = (ImageView) ViewBindings.findChildViewById(layoutWorkshopTwo, com.aas.aaapp.R.id.img_round_gray);
                                                        if (imgRoundGrayTwo != null) {
                                                            missingId = com.aas.aaapp.R.id.img_workshop_selection_status;
                                                            ImageView imgSelectionStatusTwo = (ImageView) ViewBindings.findChildViewById(layoutWorkshopTwo, com.aas.aaapp.R.id.img_workshop_selection_status);
                                                            if (imgSelectionStatusTwo != null) {
                                                                missingId = com.aas.aaapp.R.id.txt_workshop_address;
                                                                TextView txtAddressTwo = (TextView) ViewBindings.findChildViewById(layoutWorkshopTwo, com.aas.aaapp.R.id.txt_workshop_address);
                                                                if (txtAddressTwo != null) {
                                                                    missingId = com.aas.aaapp.R.id.txt_workshop_distance;
                                                                    TextView txtDistanceTwo = (TextView) ViewBindings.findChildViewById(layoutWorkshopTwo, com.aas.aaapp.R.id.txt_workshop_distance);
                                                                    if (txtDistanceTwo != null) {
                                                                        missingId = com.aas.aaapp.R.id.txt_workshop_name;
                                                                        TextView txtNameTwo = (TextView) ViewBindings.findChildViewById(layoutWorkshopTwo, com.aas.aaapp.R.id.txt_workshop_name);
                                                                        if (txtNameTwo != null) {
                                                                            missingId = com.aas.aaapp.R.id.txt_workshop_status;
                                                                            TextView txtStatusTwo = (TextView) ViewBindings.findChildViewById(layoutWorkshopTwo, com.aas.aaapp.R.id.txt_workshop_status);
                                                                            if (txtStatusTwo != null) {
                                                                                missingId = com.aas.aaapp.R.id.txt_workshop_timing;
                                                                                TextView txtTimingTwo = (TextView) ViewBindings.findChildViewById(layoutWorkshopTwo, com.aas.aaapp.R.id.txt_workshop_timing);
                                                                                if (txtTimingTwo != null) {
                                                                                    missingId = com.aas.aaapp.R.id.txt_workshop_type;
                                                                                    TextView txtTypeTwo = (TextView) ViewBindings.findChildViewById(layoutWorkshopTwo, com.aas.aaapp.R.id.txt_workshop_type);
                                                                                    if (txtTypeTwo != null) {
                                                                                        ConstraintLayout workshopTwoLayout = (ConstraintLayout) layoutWorkshopTwo;
                                                                                        missingId = com.aas.aaapp.R.id.txt_filter_title;
                                                                                        // Confirmed present but not passed on; TitleBinding
                                                                                        // below takes only the root and the select-workshop
                                                                                        // title.
                                                                                        TextView txtFilterTitle = (TextView) ViewBindings.findChildViewById(rootLayout, com.aas.aaapp.R.id.txt_filter_title);
                                                                                        if (txtFilterTitle != null) {
                                                                                            missingId = com.aas.aaapp.R.id.txt_select_workshop;
                                                                                            TextView txtSelectWorkshop = (TextView) ViewBindings.findChildViewById(rootLayout, com.aas.aaapp.R.id.txt_select_workshop);
                                                                                            if (txtSelectWorkshop != null) {
                                                                                                // Of all the views checked above, only rootLayout
                                                                                                // and txtSelectWorkshop are kept through this
                                                                                                // binding.
                                                                                                binding = new TitleBinding(rootLayout, txtSelectWorkshop);
                                                                                                Intrinsics.checkNotNull(binding);
                                                                                                // First getValue() here runs DialogCreator.invoke(),
                                                                                                // reading the weak reference a second time after the
                                                                                                // inflation.
                                                                                                this.dialog.getValue()
                                                                                                        .setContentView(binding.root);
                                                                                                // Outside taps no longer cancel the dialog.
                                                                                                this.dialog.getValue()
                                                                                                        .setCanceledOnTouchOutside(false);
                                                                                                // The listener keeps this sheet so it can reach the
                                                                                                // same lazy dialog when the back key is released.
                                                                                                this.dialog.getValue()
                                                                                                        .setOnKeyListener(new WorkshopSheetKeyListener(this));
                                                                                                // Only reached when every lookup succeeded. It skips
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

        // Full package:type/entry resource name of the first view that was not found.
        String resourceName = rootLayout.getResources().getResourceName(missingId);
        // Thrown from the constructor before the lazy dialog was ever built, since getValue() is
        // called only on the success path.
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
}
