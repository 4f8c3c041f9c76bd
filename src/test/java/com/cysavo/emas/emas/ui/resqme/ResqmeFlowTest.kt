/*
 * Exercises the ResQMe service screens under Robolectric: the Home tile, the mechanic and workshop
 * sheets, the member and guest tow flows, and each back button. Every step clicks a view, takes
 * the intent the activity recorded, checks its target class and builds that activity from the
 * intent. This way each screen receives exactly what the one before it sent. Guests are marked
 * directly in the preferences, while members sign in through the real sign-in screen first.
 */
package com.cysavo.emas.emas.ui.resqme

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.HomeFragment
import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication
import com.cysavo.emas.emas.ui.MainActivity
import com.cysavo.emas.emas.ui.Screens
import com.cysavo.emas.emas.ui.SigninActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResqmeFlowTest {

    /**
     * Uses buildActivity's one-argument form when no intent was captured, and the captured intent
     * otherwise.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        (if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent)).setup().get()

    /** Clicks the view and returns the screen it opened, built from the started intent. */
    private fun next(from: Activity, id: Int, expected: Class<out Activity>): Activity {
        from.findViewById<View>(id).performClick()
        // nextStartedActivity takes the start off the shadow's queue, so a later check on the same
        // activity sees only newer starts.
        val started = shadowOf(from).nextStartedActivity
        assertEquals(expected.name, started.component!!.className)
        return open(expected, started)
    }

    @Before
    fun server() = Screens.useStubServer()

    /**
     * commit writes synchronously, so the guest type is already stored when the main screen reads
     * it.
     */
    private fun guest() =
        MainApplication.PreferenceHolder.getPreferences().edit().putString("sign_in_user_type", "Guest").commit()

    /** The main screen's Home, whose ResQMe tile opens the service screen. */
    private fun serviceFromHome(): Pair<MainActivity, ResqmeServiceActivity> {
        val main = open(MainActivity::class.java)
        // The tiles belong to HomeFragment, so the test waits until that fragment fills the
        // container.
        Screens.waitUntil { main.supportFragmentManager.findFragmentById(R.id.container) is HomeFragment }
        val tiles = main.findViewById<RecyclerView>(R.id.rv_home_menu)
        // A RecyclerView creates no view holders until it is measured and laid out. A 1080 by 4000
        // layout makes position 0, the ResQMe tile, exist for findViewHolderForAdapterPosition.
        tiles.measure(0, 0); tiles.layout(0, 0, 1080, 4000)
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ResqmeServiceActivity::class.java.name, started.component!!.className)
        return main to open(ResqmeServiceActivity::class.java, started)
    }

    /** Tow, then a workshop row of the sheet: the sheet closes and the tow flow opens. */
    private fun towThroughWorkshop(service: ResqmeServiceActivity, row: Int): Activity {
        service.findViewById<View>(R.id.constraint_tow_service).performClick()
        val workshops = service.workshopSheet.dialog.value
        assertTrue(workshops.isShowing)
        // Choosing a workshop must close the sheet before the tow location screen is started.
        workshops.findViewById<View>(row)!!.performClick()
        assertFalse(workshops.isShowing)
        val started = shadowOf(service).nextStartedActivity
        assertEquals(TowServiceLocationActivity::class.java.name, started.component!!.className)
        return open(TowServiceLocationActivity::class.java, started)
    }

    @Test
    fun mechanicSheetHighlightsTheChosenTypeAndClosesAndTheWorkshopSheetCloses() {
        guest()
        val service = serviceFromHome().second
        service.findViewById<View>(R.id.constraint_mechanic_service).performClick()
        val sheet = service.mechanicSheet
        assertTrue(sheet.dialog.value.isShowing)
        // Only the last chosen type shows its status image, and the one before it turns INVISIBLE;
        // breakdown, flat tyre and other service are checked in turn.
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
        // A back key release closes the sheet. It is then opened again to check that the close
        // icon closes it too.
        workshops.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertFalse(workshops.isShowing)
        service.findViewById<View>(R.id.constraint_tow_service).performClick()
        workshops.findViewById<View>(R.id.img_close_filter)!!.performClick()
        assertFalse(workshops.isShowing)
        // None of the sheet clicks may start an activity.
        assertNull(shadowOf(service).nextStartedActivity)
    }

    @Test
    fun memberTowRunsFromServiceLocationToBookingAndBackToTheMainScreen() {
        Screens.signIn("A1000002", "Secret#2024")
        val serviceLocation = towThroughWorkshop(serviceFromHome().second, R.id.layout_workshop)
        val details = next(serviceLocation, R.id.txt_tow_location_details, TowLocationDetailsActivity::class.java)
        val choose = next(details, R.id.txt_choose_location, TowChooseLocationActivity::class.java)
        // Selecting a location finishes the choose screen, and done finishes the details screen.
        // serviceLocation, still open, then starts the confirm screen.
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
        // Done on the booking returns to the main screen with CLEAR_TOP set and finishes the
        // booking screen.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(booking.isFinishing)

        // The call button starts a dial intent; the number is the scheme-specific part of its
        // data.
        serviceLocation.findViewById<View>(R.id.txt_tow_call).performClick()
        val dial = shadowOf(serviceLocation).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("+65 6000 0000", dial.data!!.schemeSpecificPart)
    }

    @Test
    fun guestTowEntersCarAndBillingDetailsAndTheSignInLinkClearsTheStack() {
        guest()
        val service = serviceFromHome().second
        val serviceLocation = towThroughWorkshop(service, R.id.layout_workshop_two)
        // For a guest, next on the location screen leads to car details and then billing.
        val car = next(serviceLocation, R.id.txt_tow_location_next, GuestCarDetailsActivity::class.java)
        val billing = next(car, R.id.txt_guest_car_next, GuestBillingDetailsActivity::class.java)
        next(billing, R.id.txt_guest_billing_next, TowServiceLocationStatusActivity::class.java)
        // Billing stays open after starting the status screen.
        assertFalse(billing.isFinishing)

        service.findViewById<View>(R.id.txt_resqme_signin).performClick()
        val signin = shadowOf(service).nextStartedActivity
        assertEquals(SigninActivity::class.java.name, signin.component!!.className)
        // The sign-in link clears the screens above with CLEAR_TOP and finishes the service
        // screen.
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
            // Each screen is built with no intent, so it must open without extras, and its back
            // view must finish it.
            val screen = open(type)
            screen.findViewById<View>(back).performClick()
            assertTrue(type.simpleName, screen.isFinishing)
        }
    }
}
