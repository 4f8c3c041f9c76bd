/*
 * Button handler for a permission dialog on the web view screen. The negative button sends the
 * user to system settings. The positive button only dismisses the dialog, and any other button
 * does nothing.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.cysavo.emas.emas.ui.WebviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WebviewPermissionDialogListener implements DialogInterface.OnClickListener {
    public final WebviewActivity activity;

    public WebviewPermissionDialogListener(WebviewActivity webviewActivity) {
        this.activity = webviewActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        WebviewActivity webviewActivity = activity;
        Intrinsics.checkNotNullParameter(webviewActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // Only the positive button dismisses here; the negative branch starts settings without
        // calling dismiss.
        if (which != DialogInterface.BUTTON_NEGATIVE) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                dialogInterface.dismiss();
            }
        } else {
            // Open this app's system settings page
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Settings picks the app from a package: URI built from this app's own package name.
            StringBuilder builder = new StringBuilder("package:");
            builder.append(webviewActivity.getPackageName());
            intent.setData(Uri.parse(builder.toString()));
            // NEW_TASK starts the settings page in its own task. NO_HISTORY and
            // EXCLUDE_FROM_RECENTS keep it out of the history stack and the recent apps list once
            // the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            webviewActivity.startActivity(intent);
        }
    }
}
