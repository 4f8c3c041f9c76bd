/*
 * Dismisses the owning WorkshopChooserSheet's dialog when the back key is released. It returns
 * false so the dialog's own key handling still runs.
 */
package app.emas.clicks;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class WorkshopSheetKeyListener implements DialogInterface.OnKeyListener {
    public final WorkshopChooserSheet owner;

    public WorkshopSheetKeyListener(WorkshopChooserSheet owner) {

        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            owner.dialog.getValue().dismiss();
        }

        return false;
    }
}
