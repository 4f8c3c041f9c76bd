/*
 * Handles a click on the occupation field of the personnel edit screen, with kind fixed per
 * instance. Kind 0 opens a dialog listing the activity's occupations, and any other kind backs out
 * of the activity. The dialog's list adapter is created around an OccupationPickerAction that gets
 * the dialog and the activity, and it is stored back on the activity.
 */
package app.listener

import app.adapters.DialogListAdapter
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aas.aaapp.R
import com.cysavo.emas.emas.ui.EditPersonelInfoActivity

class OccupationPickerClickListener(val activity: EditPersonelInfoActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (kind) {
            // Show the occupation picker dialog
            0 -> {
                // With an empty list no dialog opens, so the click does nothing until the activity
                // has filled occupationList.
                if (activity.occupationList.isNotEmpty()) {
                    val items = activity.occupationList
                    val ids = activity.occupationOptions
                    val view = activity.layoutInflater.inflate(R.layout.dialog_list, null)
                    val dialog = AlertDialog.Builder(activity, R.style.CustomAlertDialog).setView(view).show()
                    // This blocks only taps outside the dialog; the builder's default cancelable
                    // setting is left as it is.
                    dialog.setCanceledOnTouchOutside(false)
                    val rvOccupation: RecyclerView = view.findViewById<View>(R.id.rv_list) as RecyclerView

                    // A new adapter replaces the activity's field on each open, so the field
                    // always refers to the adapter of the latest dialog.
                    activity.occupationDialogListAdapter = DialogListAdapter(
                        OccupationPickerAction(
                            dialog,
                            activity
                        )
                    )
                    rvOccupation.layoutManager = LinearLayoutManager(rvOccupation.context, LinearLayoutManager.VERTICAL, false)
                    rvOccupation.adapter = activity.occupationDialogListAdapter
                    // Items and ids are set only after the adapter is attached to the list.
                    activity.occupationDialogListAdapter.setItems(items, ids)

                }
            }

            else -> {
                activity.onBackPressed()
            }

        }
    }
}
