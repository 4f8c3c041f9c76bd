/*
 * Callback for a country picker dialog on the personal info editing screen. It is called with a
 * key and a display label. The key goes into the activity's countryId, the label is shown in the
 * contact details country field, and the dialog is closed.
 */
package app.listener;

import com.cysavo.emas.emas.ui.EditPersonelInfoActivity;

import app.ui.binding.ContactDetailsBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContactDetailsPickerAction extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final EditPersonelInfoActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public ContactDetailsPickerAction(androidx.appcompat.app.AlertDialog alertDialog, EditPersonelInfoActivity editPersonelInfoActivity) {
        // Arity 2 matches the two string arguments of invoke.
        super(2);
        this.activity = editPersonelInfoActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final Unit invoke(String keyList, String listItems) {
        Intrinsics.checkNotNullParameter(keyList, "keyList");
        Intrinsics.checkNotNullParameter(listItems, "listItems");
        EditPersonelInfoActivity editPersonelInfoActivity = activity;
        editPersonelInfoActivity.countryId = keyList;
        ContactDetailsBinding contactDetailsBinding = activity.contactDetailsBinding;
        if (contactDetailsBinding != null) {
            contactDetailsBinding.selectCountry.setText(listItems);
            dialog.dismiss();
            return Unit.INSTANCE;
        }
        // Reached when the contact details binding was never set. By then countryId has already
        // changed; the call throws, so the dialog stays open and the throw below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("bindingEditContactDetails");
        throw null;
    }
}
