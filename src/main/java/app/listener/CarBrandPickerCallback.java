package app.listener;

import com.cysavo.emas.emas.ui.AddNewCarActivity;
import app.ui.binding.ActivityAddNewCarBinding;
import m7.i_2;

/**
 * Receives a picked brand as key and display label, records the key for submission and closes the
 * picker.
 */
public final class CarBrandPickerCallback extends m7.k_2 implements l7.p_2 {
    public CarBrandPickerCallback(androidx.appcompat.app.b_2 dialog, AddNewCarActivity activity) {
        super(2);
        this.activity = activity;
        this.dialog = dialog;
    }

    public final AddNewCarActivity activity;
    public final androidx.appcompat.app.b_2 dialog;

    @Override
    public Object t(Object p1, Object p2) {
        String keyList = (String) p1;
        String listItems = (String) p2;
        i_2.e(keyList, "keyList");
        i_2.e(listItems, "listItems");

        AddNewCarActivity activity = this.activity;
        if (activity == null) {
            throw null;
        }
        // Set before the binding check, so the key is kept even when the binding is missing and an
        // exception follows.
        activity.searchText = keyList;

        ActivityAddNewCarBinding binding = this.activity.binding;
        if (binding != null) {
            // Only the label is shown; the key stays in searchText.
            binding.edtCarMake.setText((CharSequence) listItems);
            androidx.appcompat.app.b_2 dialog = this.dialog;
            if (dialog == null) {
                throw null;
            }
            dialog.dismiss();
            return a7.m.a;
        } else {
            i_2.k("binding");
            throw null;
        }
    }
}
