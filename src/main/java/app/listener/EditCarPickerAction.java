/*
 * Callback for a list picker dialog on the car editing screen. It stores the chosen key in the
 * activity's selectedMake, shows the chosen label in the colorText field and dismisses the dialog.
 */
package app.listener;

import com.cysavo.emas.emas.ui.EditCarActivity;

import androidx.appcompat.app.AlertDialog;

import app.ui.binding.ActivityEditCarBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EditCarPickerAction extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final EditCarActivity activity;
    public final AlertDialog dialog;

    public EditCarPickerAction(AlertDialog alertDialog, EditCarActivity editCarActivity) {
        // Arity 2 matches the key and label arguments.
        super(2);
        this.activity = editCarActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final Unit invoke(String keyList, String listItems) {
        Intrinsics.checkNotNullParameter(keyList, "keyList");
        Intrinsics.checkNotNullParameter(listItems, "listItems");
        EditCarActivity editCarActivity = activity;
        editCarActivity.selectedMake = keyList;
        ActivityEditCarBinding carBinding = activity.binding;
        if (carBinding != null) {
            carBinding.colorText.setText(listItems);
            dialog.dismiss();
            return Unit.INSTANCE;
        }
        // Reached if the car binding is unset. By then selectedMake is already changed; the call
        // throws and the dialog is left open.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
