/*
 * Click listener with two behaviours, chosen by the constructor that built it. Mode 0 sends a
 * dialog list row's key and shown text to DialogListAdapter.onItemClick. Mode 1 closes a
 * confirmation dialog and asks the car profile screen's view model to delete a vehicle by its
 * registration. It then observes the result under the activity's lifecycle.
 */
package app.adapters;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.emas.observers.MemberResultObserver;
import app.viewmodel.coroutines.DeleteVehicleCoroutine;

import com.cysavo.emas.emas.MainApplication;
import com.cysavo.emas.emas.ui.CarProfileActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a dialog list item click (mode 0) or the confirmation of a
 * vehicle deletion on the car profile screen (mode 1).
 */
public final class CarProfileClickListener implements View.OnClickListener {

    /**
     * The DialogListAdapter constructor sets 0 and the AlertDialog constructor sets 1. Any value
     * other than 0 takes the deletion branch.
     */
    public final int mode;
    public final Object owner;
    public final Object target;
    public final String key;

    public CarProfileClickListener(AlertDialog dialog, CarProfileActivity activity, String registration) {
        this.mode = 1;
        this.owner = dialog;
        this.target = activity;
        this.key = registration;
    }

    /**
     * Mind the argument order: key is stored before target, and target holds the row's display
     * text.
     */
    public CarProfileClickListener(DialogListAdapter owner, String key, String target) {
        this.mode = 0;
        this.owner = owner;
        this.key = key;
        this.target = target;
    }

    @Override public void onClick(View it) {
        switch (mode) {
            case 0: {
                DialogListAdapter adapter = (DialogListAdapter) this.owner;
                String keyList = key;
                String listItems = (String) target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(keyList, "$keyList");
                Intrinsics.checkNotNullParameter(listItems, "$listItems");
                adapter.onItemClick.invoke(keyList, listItems);
                return;
            }
            default: {
                AlertDialog alertDialog = (AlertDialog) owner;
                CarProfileActivity activity = (CarProfileActivity) target;
                String targetRegistration = key;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The dialog is dismissed first, so it is gone before the delete request starts.
                alertDialog.dismiss();
                // The member token comes from shared preferences with an empty default.
                // String.valueOf turns a null result into the text "null".
                String token = String.valueOf(MainApplication.Companion.getPreferences().getString("user_member_token", ""));
                String registration = String.valueOf(targetRegistration);
                // deleteVehicle returns LiveData. MemberResultObserver handles it only while the
                // activity's lifecycle is active.
                activity.viewModel.getValue().deleteVehicle(token, registration)
                        .observe(activity, new MemberResultObserver(2, activity));
                return;
            }
        }
    }
}
