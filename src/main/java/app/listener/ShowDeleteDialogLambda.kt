/*
 * Serves as the car list's delete callback: given a car id, it shows a delete confirmation dialog
 * that a touch outside cannot dismiss. The delete button gets a CarProfileClickListener for that
 * car, and cancel gets a ScreenActionClickListener with id 2; both hold the dialog.
 */
package app.listener

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.adapters.CarProfileClickListener
import app.ui.click.ScreenActionClickListener
import com.aas.aaapp.R
import com.cysavo.emas.emas.ui.CarProfileActivity

class ShowDeleteDialogLambda(private val activity: CarProfileActivity) : Function1<String, Unit> {
    override fun invoke(carId: String) {
        val view = activity.layoutInflater.inflate(R.layout.dialog_delete_car, null);
        val builder = AlertDialog.Builder(activity, R.style.CustomAlertDialog);
        builder.setView(view);
        // show() returns the dialog both button listeners need, so the listeners are attached
        // after it is shown.
        val dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false)
        val delete = view.findViewById<View>(R.id.txt_delete) as TextView;
        val cancel = view.findViewById<View>(R.id.txt_logout_cancel) as TextView;
        delete.setOnClickListener(CarProfileClickListener(dialog, activity, carId))
        cancel.setOnClickListener(ScreenActionClickListener(dialog, 2))
    }
}
