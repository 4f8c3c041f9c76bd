package app.emas.clicks;

import android.content.DialogInterface;
import android.view.KeyEvent;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class WorkshopSheetKeyListener implements DialogInterface.OnKeyListener {
    public final WorkshopChooserSheet owner;

    public WorkshopSheetKeyListener(WorkshopChooserSheet owner) {

        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        WorkshopChooserSheet sheet = this.owner;

        // Dismisses only on key up, so one back press acts once. Returning false still lets the
        // dialog's own key handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            ((BottomSheetDialog) sheet.dialog.getValue()).dismiss();
        }

        return false;
    }
}
