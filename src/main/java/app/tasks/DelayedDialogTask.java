package app.tasks;

import androidx.appcompat.app.AlertDialog;

import com.cysavo.emas.emas.ui.AddNewCarActivity;

/**
 * Posted after the add-car success dialog is shown: closes the dialog and leaves the screen the
 * way its back button does, to the car profile.
 */
public final class DelayedDialogTask implements Runnable {
    public final int kind;
    public final AlertDialog dialog;
    public final AddNewCarActivity activity;

    public DelayedDialogTask(int kind, AlertDialog dialog, AddNewCarActivity activity) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void run() {
        dialog.dismiss();
        activity.onBackPressed();
    }
}
