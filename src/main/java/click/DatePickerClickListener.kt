package click

import android.app.DatePickerDialog
import android.view.View
import android.widget.TextView
import java.util.Calendar

/**
 * The date-of-birth field of the edit-profile screen (kind 1): a date picker whose chosen date is
 * written into the tapped field as yyyy-MM-dd.
 */
class DatePickerClickListener(val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val today = Calendar.getInstance()
        DatePickerDialog(view.context, { _, year, month, day ->
            (view as TextView).text = String.format("%04d-%02d-%02d", year, month + 1, day)
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show()
    }
}
