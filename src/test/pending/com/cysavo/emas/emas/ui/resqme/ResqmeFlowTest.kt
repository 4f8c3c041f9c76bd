package com.cysavo.emas.emas.ui.resqme

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication
import com.cysavo.emas.emas.ui.MainActivity
import com.cysavo.emas.emas.ui.SigninActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResqmeFlowTest {

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        (if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent)).setup().get()

    /** Clicks the view and returns the screen it opened, built from the started intent. */
    private fun next(from: Activity, id: Int, expected: Class<out Activity>): Activity {
        from.findViewById<View>(id).performClick()
        val started = shadowOf(from).nextStartedActivity
        assertEquals(expected.name, started.component!!.className)
        return open(expected, started)
    }

    private fun signInAs(type: String) =
        MainApplication.PreferenceHolder.getPreferences().edit().putString("sign_in_user_type", type).commit()

    @Test
    fun mechanicSheetHighlightsTheChosenTypeAndClosesAndTheWorkshopSheetClosesOnBack() {
        val service = open(ResqmeServiceActivity::class.java)
        service.findViewById<View>(R.id.constraint_mechanic_service).performClick()
        val sheet = service.mechanicSheet
        assertTrue(sheet.dialog.value.isShowing)
        sheet.binding.constraintBreakdown.performClick()
        assertEquals(View.VISIBLE, sheet.binding.imgBreakdownStatus.visibility)
        sheet.binding.constraintFlatTyre.performClick()
        assertEquals(View.VISIBLE, sheet.binding.imgFlatTyreStatus.visibility)
        assertEquals(View.INVISIBLE, sheet.binding.imgBreakdownStatus.visibility)
        sheet.binding.constraintOtherService.performClick()
        assertEquals(View.VISIBLE, sheet.binding.imgOtherServiceStatus.visibility)
        assertEquals(View.INVISIBLE, sheet.binding.imgFlatTyreStatus.visibility)
        sheet.binding.imgCloseFilter.performClick()
        assertFalse(sheet.dialog.value.isShowing)

        service.findViewById<View>(R.id.constraint_tow_service).performClick()
        val workshops = service.workshopSheet.dialog.value
        assertTrue(workshops.isShowing)
        assertEquals(View.VISIBLE, workshops.findViewById<View>(R.id.layout_workshop_two)!!.visibility)
        workshops.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertFalse(workshops.isShowing)
    }

    @Test
    fun memberTowRunsFromServiceLocationToBookingAndBackToTheMainScreen() {
        signInAs("Normal User")
        val serviceLocation = open(TowServiceLocationActivity::class.java)
        val details = next(serviceLocation, R.id.txt_tow_location_details, TowLocationDetailsActivity::class.java)
        val choose = next(details, R.id.txt_choose_location, TowChooseLocationActivity::class.java)
        choose.findViewById<View>(R.id.txt_select_location).performClick()
        assertTrue(choose.isFinishing)
        details.findViewById<View>(R.id.txt_location_details_done).performClick()
        assertTrue(details.isFinishing)
        val confirm = next(serviceLocation, R.id.txt_tow_location_next, TowServiceConfirmLocationActivity::class.java)
        val status = next(confirm, R.id.txt_confirm_location, TowServiceLocationStatusActivity::class.java)
        val booking = next(status, R.id.txt_booking_details, TowBookingDetailsActivity::class.java)
        booking.findViewById<View>(R.id.txt_booking_done).performClick()
        val home = shadowOf(booking).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(booking.isFinishing)

        serviceLocation.findViewById<View>(R.id.txt_tow_call).performClick()
        val dial = shadowOf(serviceLocation).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("+65 6000 0000", dial.data!!.schemeSpecificPart)
    }

    @Test
    fun guestTowEntersCarAndBillingDetailsAndTheSignInLinkClearsTheStack() {
        signInAs("Guest User")
        val serviceLocation = open(TowServiceLocationActivity::class.java)
        val car = next(serviceLocation, R.id.txt_tow_location_next, GuestCarDetailsActivity::class.java)
        val billing = next(car, R.id.txt_guest_car_next, GuestBillingDetailsActivity::class.java)
        next(billing, R.id.txt_guest_billing_next, TowServiceLocationStatusActivity::class.java)
        assertFalse(billing.isFinishing)

        val service = open(ResqmeServiceActivity::class.java)
        service.findViewById<View>(R.id.txt_resqme_signin).performClick()
        val signin = shadowOf(service).nextStartedActivity
        assertEquals(SigninActivity::class.java.name, signin.component!!.className)
        assertTrue(signin.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(service.isFinishing)
    }

    @Test
    fun everyBackButtonReturnsToTheScreenBefore() {
        val backs = mapOf(
            ResqmeServiceActivity::class.java to R.id.img_back_resqme,
            TowLocationDetailsActivity::class.java to R.id.img_back_location_details,
            TowChooseLocationActivity::class.java to R.id.img_back_choose_location,
            TowServiceConfirmLocationActivity::class.java to R.id.img_back_confirm_location,
            TowServiceLocationStatusActivity::class.java to R.id.img_back_location_status,
            GuestCarDetailsActivity::class.java to R.id.img_back_guest_car,
            GuestBillingDetailsActivity::class.java to R.id.img_back_guest_billing,
        )
        for ((type, back) in backs) {
            val screen = open(type)
            screen.findViewById<View>(back).performClick()
            assertTrue(type.simpleName, screen.isFinishing)
        }
    }
}
