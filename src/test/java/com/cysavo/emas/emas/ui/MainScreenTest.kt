/*
 * Covers MainActivity for a guest and for signed-in members. The menu rows swap the fragment in
 * R.id.container, while the tiles, card button, hotline and banners start other activities. An
 * expiring member is offered renewal in a dialog. A guest is set by a committed preference before
 * launch and waits for HomeFragment, since the first section appears asynchronously. Started
 * activities are read from the Robolectric shadow, so none of them actually runs.
 */
package com.cysavo.emas.emas.ui

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.DirectoryFragment
import app.ui.click.HighwayFragment
import app.ui.click.HomeFragment
import app.ui.click.NotificationFragment
import app.ui.click.UserProfileFragment
import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication
import com.cysavo.emas.emas.ui.Screens.click
import com.cysavo.emas.emas.ui.resqme.ResqmeServiceActivity
import com.cysavo.emas.emas.ui.Screens.launch
import com.cysavo.emas.emas.ui.Screens.next
import com.cysavo.emas.emas.ui.Screens.signIn
import com.cysavo.emas.emas.ui.Screens.waitUntil
import org.imaginativeworld.whynotimagecarousel.ImageCarousel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen, its menu and the home, notification and highway sections. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * A getter, so each use fetches the preferences afresh.
     */
    private val prefs get() = MainApplication.getPreferences()

    @Before
    fun server() = Screens.useStubServer()

    private fun guest(): MainActivity {
        // commit writes synchronously, so the guest type is in place before MainActivity reads it
        // at launch.
        prefs.edit().putString("sign_in_user_type", "Guest").commit()
        return launch(MainActivity::class.java).also { waitUntil { section(it) is HomeFragment } }
    }

    private fun section(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.container)

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    /**
     * nextStartedActivity removes the Intent it returns, so each call gives the next recorded
     * start.
     */
    private fun started(main: MainActivity): Intent = shadowOf(main).nextStartedActivity

    @Test
    fun guestOpensOnHomeAndTheMenuSwitchesSections() {
        val main = guest()
        assertEquals("Hi, Guest", text(main, R.id.txt_home_login_username))
        click(main, R.id.row_highway)
        waitUntil { section(main) is HighwayFragment }
        click(main, R.id.row_directory)
        waitUntil { section(main) is DirectoryFragment }
        click(main, R.id.row_home)
        waitUntil { section(main) is HomeFragment }
        click(main, R.id.row_profile)
        // For a guest, Profile leads to sign-in and finishes the main screen. A member instead
        // stays and gets UserProfileFragment, as the next test shows.
        assertEquals(SigninActivity::class.java.name, next(main))
        assertTrue(main.isFinishing)
    }

    @Test
    fun memberIsGreetedAndReachesProfile() {
        signIn("A1000002", "Secret#2024")
        val main = launch(MainActivity::class.java)
        waitUntil { section(main) is HomeFragment }
        // The member greeting has no space after the comma, unlike the guest's.
        assertEquals("Hi,Siti Rahman", text(main, R.id.txt_home_login_username))
        // This member gets no dialog, unlike A1000001, whose renewal dialog appears in the last
        // two tests.
        assertNull(ShadowDialog.getLatestDialog())
        click(main, R.id.row_profile)
        waitUntil { section(main) is UserProfileFragment }
        click(main, R.id.row_home)
        waitUntil { section(main) is HomeFragment }
        click(main, R.id.txt_home_membercard)
        assertEquals(MembershipCardActivity::class.java.name, started(main).component!!.className)
    }

    @Test
    fun guestCardButtonOpensTheJoinPage() {
        // The stored login_web value is appended as member_token to the join page address checked
        // below.
        prefs.edit().putString("login_web", "web-2").commit()
        val main = guest()
        assertEquals(main.getString(R.string.sign_up_aa_user), text(main, R.id.txt_home_membercard))
        click(main, R.id.txt_home_membercard)
        val intent = started(main)
        assertEquals(WebviewActivity::class.java.name, intent.component!!.className)
        assertEquals("https://www.motorclub.example/join-member?member_token=web-2", intent.getStringExtra("url"))
    }

    @Test
    fun tilesAndHotlineDialOrOpenTheirPage() {
        prefs.edit().putString("login_web", "web-3").commit()
        val main = guest()
        val tiles = main.findViewById<RecyclerView>(R.id.rv_home_menu)
        // Measuring and laying out makes the RecyclerView create its holders, without which
        // findViewHolderForAdapterPosition returns null.
        tiles.measure(0, 0); tiles.layout(0, 0, 1080, 4000)
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(ResqmeServiceActivity::class.java.name, started(main).component!!.className)
        // The tile at position 2 carries its page as the Intent's data, not as a url extra as the
        // card button does.
        tiles.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("https://www.club.example/idp-carnet?member_token=web-3", started(main).data.toString())
        click(main, R.id.img_home_search)
        // ACTION_DIAL only opens the dialler, and the number is the scheme-specific part of the
        // Intent's data.
        val dial = started(main)
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("+65 5550 0100", dial.data!!.schemeSpecificPart)
    }

    @Test
    fun bannersComeFromTheServerMoveAndOpenTheirLink() {
        val main = guest()
        val carousel = main.findViewById<ImageCarousel>(R.id.slider_home_banners)
        // Waits for the carousel to settle on its first banner.
        waitUntil { carousel.currentPosition == 0 }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.banner_container).visibility)
        carousel.nextButton.performClick()
        assertEquals(1, carousel.currentPosition)
        carousel.previousButton.performClick()
        // Two steps back from position 1 must wrap to a positive index, so the carousel loops
        // rather than stopping at 0.
        carousel.previousButton.performClick()
        assertTrue(carousel.currentPosition > 0)
        // Resetting the virtual position brings the first banner back before its view is clicked,
        // so the first banner's link is opened.
        carousel.currentVirtualPosition = 0
        ((carousel.getChildAt(1) as android.view.ViewGroup).getChildAt(0)).performClick()
        assertEquals("https://www.club.example/renew", started(main).data.toString())
    }

    @Test
    fun bellOpensNotificationsAndBackReturnsHome() {
        val main = guest()
        click(main, R.id.img_home_notification)
        // Notifications are found by tag, not in the container, and pressing back must remove that
        // fragment again.
        waitUntil { main.supportFragmentManager.findFragmentByTag("NotificationFragment") != null }
        assertEquals(main.getString(R.string.no_notification), text(main, R.id.txt_notification_bg))
        click(main, R.id.img_back_notification)
        waitUntil { section(main) is HomeFragment && main.supportFragmentManager.findFragmentByTag("NotificationFragment") == null }
    }

    @Test
    fun highwayLoadsTheRoadInformationPageOnceAndBackReturnsHome() {
        val main = guest()
        click(main, R.id.row_highway)
        waitUntil { section(main) is HighwayFragment }
        val web = main.findViewById<WebView>(R.id.wv_highway)
        // The page is loaded once on opening. shouldOverrideUrlLoading returning true for a
        // further address means the WebView does not navigate there itself.
        assertEquals("https://roadinfo.example/", shadowOf(web).lastLoadedUrl)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.progressbar).visibility)
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://roadinfo.example/next"))
        click(main, R.id.img_back_click)
        waitUntil { section(main) is HomeFragment }
    }

    @Test
    fun expiringMemberIsOfferedRenewal() {
        signIn("A1000001", "Passw0rd!")
        val main = launch(MainActivity::class.java)
        // The renewal dialog shows after the screen opens, so it is awaited rather than checked at
        // once.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog uses views with location ids, so its header and buttons are read through
        // them.
        assertEquals(main.getString(R.string.renew_member), dialog.findViewById<TextView>(R.id.txt_location_header).text.toString())
        dialog.findViewById<View>(R.id.txt_enable_location).performClick()
        assertEquals(PersonelInfoActivity::class.java.name, next(main))
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun renewalCanWaitTillLater() {
        signIn("A1000001", "Passw0rd!")
        val main = launch(MainActivity::class.java)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_location_cancel).performClick()
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
        assertTrue(section(main) is HomeFragment)
    }
}
