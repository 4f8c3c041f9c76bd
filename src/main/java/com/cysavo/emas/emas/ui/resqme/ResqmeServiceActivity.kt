package com.cysavo.emas.emas.ui.resqme

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.emas.clicks.MechanicServiceSheet
import app.emas.clicks.WorkshopChooserSheet
import com.aas.aaapp.R
import java.lang.ref.WeakReference

class ResqmeServiceActivity : AppCompatActivity() {

    var selectedService: String? = null
    lateinit var mechanicSheet: MechanicServiceSheet
    lateinit var workshopSheet: WorkshopChooserSheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resqme_service)
        mechanicSheet = MechanicServiceSheet(WeakReference(this))
        workshopSheet = WorkshopChooserSheet(WeakReference(this), SheetFactory)
    }

    /** Marks the service chosen by its key and shows its sheet: the service types for the mechanic, the workshops for the tow. */
    fun selectService(key: String) {
        selectedService = key
        val sheet = if (key == "selected_resqme_mechanic_service") mechanicSheet.dialog else workshopSheet.dialog
        sheet.value.show()
    }

    companion object {
        const val CODE = 0
        const val INITIAL_STATE = 0
    }
}
