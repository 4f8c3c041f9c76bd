package app.listener;

import android.content.DialogInterface;

import com.cysavo.emas.emas.ui.SigninActivity;

public final class SigninDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
