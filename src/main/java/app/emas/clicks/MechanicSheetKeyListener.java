package app.emas.clicks;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** The Back key handler of MechanicServiceSheet's dialog, as WorkshopSheetKeyListener is for the workshop sheet. */
public final class MechanicSheetKeyListener implements DialogInterface.OnKeyListener {
    public final MechanicServiceSheet owner;

    public MechanicSheetKeyListener(MechanicServiceSheet owner) {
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
