package app.emas.clicks;

import a7.j_2;
import a7.m;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.TitleBinding;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import m7.k_2;

/**
 * Bottom sheet for choosing a workshop, with two workshop rows. As with MechanicServiceSheet, the
 * constructor either completes the dialog setup or throws.
 */
public final class WorkshopChooserSheet extends com.google.android.material.bottomsheet.c {

    public static final int DEFAULT_FLAG = 0;
    public TitleBinding binding;
    public final j_2 dialog;
    public final l7.a_2<m> dialogFactory;
    public final WeakReference<Context> contextRef;
    public LinkedHashMap cache;

    /**
     * dialogFactory is supplied by the caller and stored as given.
     */
    public WorkshopChooserSheet(WeakReference<Context> contextRef, l7.a_2<m> dialogFactory) {
        super();
        this.cache = new LinkedHashMap();
        this.contextRef = contextRef;
        this.dialogFactory = dialogFactory;
        // Builds the bottom sheet dialog lazily from the held context.
        final class DialogCreator extends k_2 implements l7.a_2 {
            public DialogCreator() {
                super(0);
            }

            @Override
            public final Object j() {
                // The context is read when j() runs, not captured when DialogCreator is made. A
                // reference cleared in between is seen here.
                Context context = (Context) WorkshopChooserSheet.this.contextRef.get();
                m7.i_2.c(context);

                return new com.google.android.material.bottomsheet.b_2(context);
            }
        }
        this.dialog = new j_2<>(new DialogCreator());
        // A live context is needed at construction for the inflater. With a null parent the root's
        // layout_ attributes are not applied until setContentView gives it a parent.
        View view = LayoutInflater.from((Context) contextRef.get()).inflate(com.aas.aaapp.R.layout.bottomsheet_choose_workshop, null, false);
        // Unlike MechanicServiceSheet, the root is cast before any lookup. A root that is not a
        // ConstraintLayout fails here with ClassCastException.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        // Every required view is looked up in turn; the id of the first missing one is reported.
        int missingId = com.aas.aaapp.R.id.edt_search_workshop;
        EditText edtSearchWorkshop = (EditText) j3.a_2.Y(rootLayout, com.aas.aaapp.R.id.edt_search_workshop);
        if (edtSearchWorkshop != null) {
            missingId = com.aas.aaapp.R.id.img_close_filter;
            ImageView imgCloseFilter = (ImageView) j3.a_2.Y(rootLayout, com.aas.aaapp.R.id.img_close_filter);
            if (imgCloseFilter != null) {
                missingId = com.aas.aaapp.R.id.layout_workshop;
                // Kept as a plain View while its children are searched inside it. It is cast to
                // ConstraintLayout only after all of them are found.
                View layoutWorkshop = j3.a_2.Y(rootLayout, com.aas.aaapp.R.id.layout_workshop);
                if (layoutWorkshop != null) {
                    missingId = com.aas.aaapp.R.id.img_round_gray;
                    // Both workshop rows use the same child ids, so each lookup is scoped to its
                    // own row container. Searching rootLayout instead would return the first row's
                    // views for both rows.
                    ImageView imgRoundGray = (ImageView) j3.a_2.Y(layoutWorkshop, com.aas.aaapp.R.id.img_round_gray);
                    if (imgRoundGray != null) {
                        missingId = com.aas.aaapp.R.id.img_workshop_selection_status;
                        ImageView imgSelectionStatus = (ImageView) j3.a_2.Y(layoutWorkshop, com.aas.aaapp.R.id.img_workshop_selection_status);
                        if (imgSelectionStatus != null) {
                            missingId = com.aas.aaapp.R.id.txt_workshop_address;
                            TextView txtAddress = (TextView) j3.a_2.Y(layoutWorkshop, com.aas.aaapp.R.id.txt_workshop_address);
                            if (txtAddress != null) {
                                missingId = com.aas.aaapp.R.id.txt_workshop_distance;
                                TextView txtDistance = (TextView) j3.a_2.Y(layoutWorkshop, com.aas.aaapp.R.id.txt_workshop_distance);
                                if (txtDistance != null) {
                                    missingId = com.aas.aaapp.R.id.txt_workshop_name;
                                    TextView txtName = (TextView) j3.a_2.Y(layoutWorkshop, com.aas.aaapp.R.id.txt_workshop_name);
                                    if (txtName != null) {
                                        missingId = com.aas.aaapp.R.id.txt_workshop_status;
                                        TextView txtStatus = (TextView) j3.a_2.Y(layoutWorkshop, com.aas.aaapp.R.id.txt_workshop_status);
                                        if (txtStatus != null) {
                                            missingId = com.aas.aaapp.R.id.txt_workshop_timing;
                                            TextView txtTiming = (TextView) j3.a_2.Y(layoutWorkshop, com.aas.aaapp.R.id.txt_workshop_timing);
                                            if (txtTiming != null) {
                                                missingId = com.aas.aaapp.R.id.txt_workshop_type;
                                                TextView txtType = (TextView) j3.a_2.Y(layoutWorkshop, com.aas.aaapp.R.id.txt_workshop_type);
                                                if (txtType != null) {
                                                    ConstraintLayout workshopLayout = (ConstraintLayout) layoutWorkshop;
                                                    missingId = com.aas.aaapp.R.id.layout_workshop_two;
                                                    View layoutWorkshopTwo = j3.a_2.Y(rootLayout, com.aas.aaapp.R.id.layout_workshop_two);
                                                    if (layoutWorkshopTwo != null) {
                                                        // missingId repeats the first row's child ids here.
                                                        // An error naming a row child does not say which of
                                                        // the two rows lacked it; only a missing container
                                                        // id tells the rows apart.
                                                        missingId = com.aas.aaapp.R.id.img_round_gray;
                                                        ImageView imgRoundGrayTwo = (ImageView) j3.a_2.Y(layoutWorkshopTwo, com.aas.aaapp.R.id.img_round_gray);
                                                        if (imgRoundGrayTwo != null) {
                                                            missingId = com.aas.aaapp.R.id.img_workshop_selection_status;
                                                            ImageView imgSelectionStatusTwo = (ImageView) j3.a_2.Y(layoutWorkshopTwo, com.aas.aaapp.R.id.img_workshop_selection_status);
                                                            if (imgSelectionStatusTwo != null) {
                                                                missingId = com.aas.aaapp.R.id.txt_workshop_address;
                                                                TextView txtAddressTwo = (TextView) j3.a_2.Y(layoutWorkshopTwo, com.aas.aaapp.R.id.txt_workshop_address);
                                                                if (txtAddressTwo != null) {
                                                                    missingId = com.aas.aaapp.R.id.txt_workshop_distance;
                                                                    TextView txtDistanceTwo = (TextView) j3.a_2.Y(layoutWorkshopTwo, com.aas.aaapp.R.id.txt_workshop_distance);
                                                                    if (txtDistanceTwo != null) {
                                                                        missingId = com.aas.aaapp.R.id.txt_workshop_name;
                                                                        TextView txtNameTwo = (TextView) j3.a_2.Y(layoutWorkshopTwo, com.aas.aaapp.R.id.txt_workshop_name);
                                                                        if (txtNameTwo != null) {
                                                                            missingId = com.aas.aaapp.R.id.txt_workshop_status;
                                                                            TextView txtStatusTwo = (TextView) j3.a_2.Y(layoutWorkshopTwo, com.aas.aaapp.R.id.txt_workshop_status);
                                                                            if (txtStatusTwo != null) {
                                                                                missingId = com.aas.aaapp.R.id.txt_workshop_timing;
                                                                                TextView txtTimingTwo = (TextView) j3.a_2.Y(layoutWorkshopTwo, com.aas.aaapp.R.id.txt_workshop_timing);
                                                                                if (txtTimingTwo != null) {
                                                                                    missingId = com.aas.aaapp.R.id.txt_workshop_type;
                                                                                    TextView txtTypeTwo = (TextView) j3.a_2.Y(layoutWorkshopTwo, com.aas.aaapp.R.id.txt_workshop_type);
                                                                                    if (txtTypeTwo != null) {
                                                                                        ConstraintLayout workshopTwoLayout = (ConstraintLayout) layoutWorkshopTwo;
                                                                                        missingId = com.aas.aaapp.R.id.txt_filter_title;
                                                                                        TextView txt_filter_title = (TextView) j3.a_2.Y(rootLayout, com.aas.aaapp.R.id.txt_filter_title);
                                                                                        if (txt_filter_title != null) {
                                                                                            missingId = com.aas.aaapp.R.id.txt_select_workshop;
                                                                                            TextView txt_select_workshop = (TextView) j3.a_2.Y(rootLayout, com.aas.aaapp.R.id.txt_select_workshop);
                                                                                            if (txt_select_workshop != null) {
                                                                                                // The binding holds rootLayout and the
                                                                                                // select-workshop title. All the lookups above must
                                                                                                // still succeed for construction to reach this
                                                                                                // point.
                                                                                                binding = new TitleBinding(rootLayout, txt_select_workshop);
                                                                                                // The dialog is configured as in
                                                                                                // MechanicServiceSheet: the inflated root as content
                                                                                                // and no dismiss on outside touch. Back is handled
                                                                                                // by WorkshopSheetKeyListener, which dismisses on
                                                                                                // key up.
                                                                                                m7.i_2.c(binding);
                                                                                                ((com.google.android.material.bottomsheet.b_2) this.dialog.getValue())
                                                                                                        .setContentView(binding.root);
                                                                                                ((com.google.android.material.bottomsheet.b_2) this.dialog.getValue())
                                                                                                        .setCanceledOnTouchOutside(false);
                                                                                                ((com.google.android.material.bottomsheet.b_2) this.dialog.getValue())
                                                                                                        .setOnKeyListener(new WorkshopSheetKeyListener(this));
                                                                                                // This is the only exit without an exception. A null
                                                                                                // from any lookup falls through to the throw below.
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

        // getResourceName gives the qualified package:type/entry name of the id held in missingId
        // when the lookup failed.
        String resourceName = rootLayout.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The inherited G() runs first, then the cache map is emptied, so no entry survives it.
     */
    @Override
    public final void G() {
        super.G();
        this.cache.clear();
    }
}
