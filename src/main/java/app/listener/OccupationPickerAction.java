/*
 * Callback for the occupation picker dialog on the personal info editing screen. The chosen key
 * goes into occupationText, its label goes into the personal details occupation field, and the
 * dialog is then dismissed.
 */
package app.listener;

import com.cysavo.emas.emas.ui.EditPersonelInfoActivity;

import app.ui.binding.PersonalDetailsBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OccupationPickerAction extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final EditPersonelInfoActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public OccupationPickerAction(androidx.appcompat.app.AlertDialog alertDialog, EditPersonelInfoActivity editPersonelInfoActivity) {
        super(2);
        this.activity = editPersonelInfoActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final Unit invoke(String itemKeyList, String listItems) {
        Intrinsics.checkNotNullParameter(itemKeyList, "itemKeyList");
        Intrinsics.checkNotNullParameter(listItems, "listItems");
        EditPersonelInfoActivity editPersonelInfoActivity = activity;
        // occupationText receives the key argument, not the label shown to the user.
        editPersonelInfoActivity.occupationText = itemKeyList;
        PersonalDetailsBinding personalDetailsBinding = activity.personalDetailsBinding;
        if (personalDetailsBinding != null) {
            personalDetailsBinding.occupation.setText(listItems);
            dialog.dismiss();
            return Unit.INSTANCE;
        }
        // Thrown when personalDetailsBinding is unset, after occupationText was already changed
        // and with the dialog still open.
        Intrinsics.throwUninitializedPropertyAccessException("bindingEditPersonalDetails");
        throw null;
    }
}
