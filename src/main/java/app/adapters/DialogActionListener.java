/*
 * One View.OnClickListener shared by several screens. actionId chooses the handler, and host and
 * payload carry the objects it needs, cast to the types that action expects. Actions 0 and 1 pass
 * a row's data from CarListAdapter or GiftListAdapter to that adapter's callback. Actions 2, 3 and
 * the default close an AlertDialog and then reload directories, submit the password form, or
 * notify SigninActivity. Action 4 moves MainActivity to the directory screen. A host or payload of
 * the wrong type fails with ClassCastException on click, not at construction.
 */
package app.adapters;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ui.binding.NavDrawerBinding;
import app.ui.binding.FormBinding;
import app.ui.click.DirectoryFragment;

import com.cysavo.emas.emas.models.CarListModel;
import com.cysavo.emas.emas.models.GiftListModelNew;
import com.cysavo.emas.emas.ui.ChangePasswordActivity;
import com.cysavo.emas.emas.ui.MainActivity;
import com.cysavo.emas.emas.ui.SigninActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared click listener; {@code actionId} selects which handler runs on
 * {@code host} and {@code payload}.
 */
public final class DialogActionListener implements View.OnClickListener {

    /**
     * Any value other than 0 to 4 runs the SigninActivity branch.
     */
    public final int actionId;
    public final Object host;
    public final Object payload;

    public DialogActionListener(int actionId, Object host, Object payload) {
        this.actionId = actionId;
        this.host = host;
        this.payload = payload;
    }

    @Override public void onClick(View it) {
        switch (actionId) {
            case 0: {
                CarListAdapter adapter = (CarListAdapter) host;
                CarListModel car = (CarListModel) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                CarListModel.Result data = car.getCarListData();
                // Passes null when the car has no Result data.
                adapter.onRegistrationSelected.invoke(data != null ? data.getRegistrationNo() : null);
                return;
            }
            case 1: {
                GiftListAdapter adapter = (GiftListAdapter) host;
                GiftListModelNew gift = (GiftListModelNew) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                adapter.onItemClick.invoke(gift.getGiftListData());
                return;
            }
            case 2: {
                AlertDialog alertDialog = (AlertDialog) host;
                DirectoryFragment fragment = (DirectoryFragment) payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The dialog closes before loadDirectories runs on the fragment.
                alertDialog.dismiss();
                fragment.loadDirectories();
                return;
            }
            case 3: {
                AlertDialog alertDialog = (AlertDialog) host;
                ChangePasswordActivity activity = (ChangePasswordActivity) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                alertDialog.dismiss();
                FormBinding formBinding = activity.binding;
                // Reading activity.binding before it is set throws
                // UninitializedPropertyAccessException naming "binding", not a
                // NullPointerException.
                if (formBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String newPassword = formBinding.passwordInput.getText().toString();
                FormBinding formBinding2 = activity.binding;
                if (formBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Both fields are read at click time, so the form's current contents are what get
                // sent.
                activity.changePassword(newPassword, formBinding2.emailInput.getText().toString());
                return;
            }
            case 4: {
                MainActivity mainActivity = (MainActivity) host;
                NavDrawerBinding drawerEntry = (NavDrawerBinding) payload;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(drawerEntry, "$this_with");
                // Highlights the drawer's directory entry, then shows a new DirectoryFragment each
                // time it is tapped.
                mainActivity.highlightMenuItem(drawerEntry.directoryTitle, drawerEntry.directoryIcon);
                mainActivity.loadFragment(new DirectoryFragment());
                return;
            }
            default: {
                AlertDialog alertDialog = (AlertDialog) host;
                SigninActivity signinActivity = (SigninActivity) payload;
                Intrinsics.checkNotNullParameter(signinActivity, "this$0");
                alertDialog.dismiss();
                // The dialog is dismissed before the activity's confirmation handler runs.
                signinActivity.onDialogConfirmed();
                return;
            }
        }
    }
}
