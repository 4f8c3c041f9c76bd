/*
 * Runs when a brand is picked in a dialog: it stores the brand's key on the activity, writes the
 * brand's label into the make field, then closes the dialog. AddCarClickListener later checks that
 * field for text and sends the stored key as the make.
 */
package app.listener;

import com.cysavo.emas.emas.ui.AddNewCarActivity;
import app.ui.binding.ActivityAddNewCarBinding;
import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CarBrandPickerCallback extends Lambda<Unit> implements Function2<String, String, Unit> {
    public CarBrandPickerCallback(AlertDialog dialog, AddNewCarActivity activity) {
        // Arity 2 matches the two strings that invoke receives.
        super(2);
        this.activity = activity;
        this.dialog = dialog;
    }

    public final AddNewCarActivity activity;
    public final AlertDialog dialog;

    @Override
    public Unit invoke(String keyList, String listItems) {
        Intrinsics.checkNotNullParameter(keyList, "keyList");
        Intrinsics.checkNotNullParameter(listItems, "listItems");

        AddNewCarActivity activity = this.activity;
        if (activity == null) {
            throw null;
        }
        // The key is stored before the binding is checked, so it stays set even if a missing
        // binding then throws.
        activity.searchText = keyList;

        ActivityAddNewCarBinding binding = this.activity.binding;
        if (binding != null) {
            binding.edtCarMake.setText(listItems);
            AlertDialog dialog = this.dialog;
            if (dialog == null) {
                throw null;
            }
            dialog.dismiss();
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
