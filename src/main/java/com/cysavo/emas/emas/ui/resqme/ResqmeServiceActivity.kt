/*
 * Lets the user pick a ResQMe service and then its details through two bottom sheets. onCreate
 * builds both sheets up front and wires their rows. The mechanic rows update service states, and
 * each workshop row closes its sheet and opens TowServiceLocationActivity. selectService records
 * the chosen key and shows the matching sheet. Both lateinit sheets are read there, so
 * selectService must not run before onCreate has built them.
 */
package com.cysavo.emas.emas.ui.resqme

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.emas.clicks.MechanicServiceSheet
import app.emas.clicks.WorkshopChooserSheet
import app.adapters.ScreenClickListener
import app.emas.clicks.DispatchClickListener
import app.emas.clicks.ViewClickHandler
import app.ui.click.ScreenActionClickListener
import com.aas.aaapp.R
import java.lang.ref.WeakReference

class ResqmeServiceActivity : AppCompatActivity() {

    /**
     * Null until a service is picked; it then holds the key that selectService received.
     */
    var selectedService: String? = null
    lateinit var mechanicSheet: MechanicServiceSheet
    lateinit var workshopSheet: WorkshopChooserSheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resqme_service)
        findViewById<View>(R.id.img_back_resqme).setOnClickListener(ScreenClickListener(17, this))
        findViewById<View>(R.id.constraint_mechanic_service).setOnClickListener(DispatchClickListener(19, this))
        findViewById<View>(R.id.constraint_tow_service).setOnClickListener(ViewClickHandler(15, this))
        findViewById<View>(R.id.txt_resqme_signin).setOnClickListener(ScreenActionClickListener(this, 12))
        // The WeakReference lets each sheet refer back to this activity without keeping it alive
        // after it is destroyed.
        mechanicSheet = MechanicServiceSheet(WeakReference(this))
        workshopSheet = WorkshopChooserSheet(WeakReference(this), SheetFactory)
        // The sheet's binding exposes its row views, so all row listeners are set here before the
        // sheet is first shown.
        val rows = mechanicSheet.binding
        rows.constraintBreakdown.setOnClickListener(DispatchClickListener(0, mechanicSheet))
        rows.constraintFlatTyre.setOnClickListener(ViewClickHandler(0, mechanicSheet))
        // The last three rows call refreshServiceStates directly with their own icon, label and
        // status views. The first two rows go through shared listeners that take the sheet as
        // their target.
        rows.constraintBatteryReplace.setOnClickListener { mechanicSheet.refreshServiceStates(rows.imgBatteryReplace, rows.txtServiceBatteryReplace, rows.imgBatteryReplaceStatus) }
        rows.constraintServiceAccident.setOnClickListener { mechanicSheet.refreshServiceStates(rows.imgServiceAccident, rows.txtServiceAccident, rows.imgServiceAccidentStatus) }
        rows.constraintOtherService.setOnClickListener { mechanicSheet.refreshServiceStates(rows.imgOtherService, rows.txtServiceOther, rows.imgOtherServiceStatus) }
        rows.imgCloseFilter.setOnClickListener(DispatchClickListener(1, mechanicSheet))
        // The workshop sheet: its close icon dismisses it; either workshop leads into the tow flow.
        val workshops = workshopSheet.binding.root
        workshops.findViewById<View>(R.id.img_close_filter).setOnClickListener { workshopSheet.dialog.value.dismiss() }
        for (row in listOf(R.id.layout_workshop, R.id.layout_workshop_two)) {
            workshops.findViewById<View>(row).setOnClickListener {
                // The sheet is dismissed before the tow flow starts, so it is not still open when
                // the user comes back here.
                workshopSheet.dialog.value.dismiss()
                startActivity(Intent(this, TowServiceLocationActivity::class.java))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
    }

    /** Marks the service chosen by its key and shows its sheet: the service types for the mechanic, the workshops for the tow. */
    fun selectService(key: String) {
        selectedService = key
        // Only the exact key "selected_resqme_mechanic_service" picks the mechanic sheet; any
        // other key, even a misspelt one, opens the workshop sheet.
        val sheet = if (key == "selected_resqme_mechanic_service") mechanicSheet.dialog else workshopSheet.dialog
        sheet.value.show()
    }

}
