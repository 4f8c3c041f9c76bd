/*
 * Dialog button handler whose onClick runs no code at all.
 */
package app.listener;

import android.content.DialogInterface;

public final class SigninDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
