/*
 * Drives the workshop directory screen and its detail activity under Robolectric against a stub
 * server. It covers loading, sorting and filtering with and without a location fix, rows that open
 * the detail and dial, recycled rows, and the detail's distance and navigation. Workshops load on
 * the IO dispatcher, so list checks go through names, which polls the main looper. Row views exist
 * only after rows lays the list out.
 */
package app.ui.click

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aas.aaapp.R
import com.cysavo.emas.emas.models.DirectoryListModel
import com.cysavo.emas.emas.ui.DirectoryDetailActivity
import com.cysavo.emas.emas.ui.MainActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Tasks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class DirectoryTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // The property outlives this class, so whichever test class runs first starts the one
            // stub server and later ones reuse its address.
            if (System.getProperty("aaapp.server") == null) {
                System.setProperty("aaapp.server", StubServer.start(0).url())
            }
        }
    }

    private fun location(lat: Double, lng: Double) = Location("test").apply { latitude = lat; longitude = lng }

    private fun openDirectory(): DirectoryFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = DirectoryFragment()
        main.loadFragment(fragment)
        // Idling runs the pending fragment work, so the fragment's view and any dialog it opens
        // exist on return.
        ShadowLooper.idleMainLooper()
        return fragment
    }

    /** Waits for the workshops loaded on the IO dispatcher to reach the list (in the order expected, where given). */
    private fun names(fragment: DirectoryFragment, expected: List<String>? = null): List<String?> {
        val deadline = System.currentTimeMillis() + 20000
        fun shown() = fragment.directoryAdapter.items.map { it.directoryListData?.workshopName }
        // Keeps polling while the list is empty or, when an expected order is given, differs from
        // it; after 20 seconds it stops, and the caller's assertion reports what was shown.
        while ((shown().isEmpty() || expected != null && shown() != expected) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // The list is read once more after the loop, so a timed-out wait returns the last list
        // instead of failing here.
        return fragment.directoryAdapter.items.map { it.directoryListData?.workshopName }
    }

    private fun rows(fragment: DirectoryFragment): RecyclerView {
        val list = fragment.binding!!.rvDirectoryList
        // Measuring with 0, an unspecified spec, and laying out at 1000 by 4000 makes the
        // RecyclerView bind holders for the rows, which findViewHolderForAdapterPosition needs.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return list
    }

    @Test
    fun withoutLocationTheCancelledDialogLoadsWorkshopsByNameAskingForLocation() {
        val fragment = openDirectory()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.txt_location_cancel)!!.performClick()
        // With no fix, the three workshops come back sorted by name.
        assertEquals(listOf("Eastside Motor Works", "Northpoint Tyre & Battery", "Westgate Auto Care"), names(fragment))
        val first = rows(fragment).findViewHolderForAdapterPosition(0)!!.itemView
        // With no fix, even the first row shows the distance-unknown string.
        assertEquals(fragment.getString(R.string.directory_distance_unknown), first.findViewById<TextView>(R.id.txt_directory_distance).text.toString())
    }

    @Test
    fun aDeniedPermissionStillLoadsTheWorkshopsByName() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Opening the directory from the main screen's row puts the fragment in the container that
        // is looked up below.
        main.findViewById<View>(R.id.row_directory).performClick()
        ShadowLooper.idleMainLooper()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.container) as DirectoryFragment
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_enable_location)!!.performClick()
        ShadowLooper.idleMainLooper()
        val asked = shadowOf(main).lastRequestedPermission
        // Answers the last recorded permission request with a denial for every permission asked.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        ShadowLooper.idleMainLooper()
        assertEquals("Location permission denied", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Eastside Motor Works", "Northpoint Tyre & Battery", "Westgate Auto Care"), names(fragment))
        fragment.requireView().findViewById<EditText>(R.id.edt_destination_location).setText("north")
        // This is read without waiting, because the search filter updates the adapter as soon as
        // the text changes.
        assertEquals(listOf("Northpoint Tyre & Battery"), fragment.directoryAdapter.items.map { it.directoryListData?.workshopName })
    }

    @Test
    fun withLocationWorkshopsAreSortedNearestFirstAndUnlocatedLast() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fragment = openDirectory()
        // The fix is handed straight to onLocationResult as an already completed task.
        fragment.onLocationResult(Tasks.forResult(location(1.3000, 103.7000)))
        // The list may first show a load begun before the fix; the located one sorts nearest first.
        val nearestFirst = listOf("Westgate Auto Care", "Eastside Motor Works", "Northpoint Tyre & Battery")
        assertEquals(nearestFirst, names(fragment, nearestFirst))
        val first = rows(fragment).findViewHolderForAdapterPosition(0)!!.itemView
        // Rows with a known distance end in "km away from you", unlike the unknown text checked in
        // the first test.
        assertTrue(first.findViewById<TextView>(R.id.txt_directory_distance).text.endsWith(" km away from you"))
    }

    @Test
    fun searchFiltersByNameAndClearingShowsAllAgain() {
        val fragment = openDirectory()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_location_cancel)!!.performClick()
        // Waits for the loaded list before searching, so the filter works on all three workshops.
        names(fragment)
        val search = fragment.requireView().findViewById<EditText>(R.id.edt_destination_location)
        // Upper-case WEST still matches Westgate, so matching ignores case.
        search.setText("WEST")
        assertEquals(listOf("Westgate Auto Care"), fragment.directoryAdapter.items.map { it.directoryListData?.workshopName })
        search.setText("")
        assertEquals(3, fragment.directoryAdapter.items.size)
    }

    @Test
    fun aRowOpensTheWorkshopDetailAndItsPhoneDials() {
        val fragment = openDirectory()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_location_cancel)!!.performClick()
        names(fragment)
        // In name order, position 2 is Westgate Auto Care.
        val row = rows(fragment).findViewHolderForAdapterPosition(2)!!.itemView
        row.performClick()
        val app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        // Each nextStartedActivity call takes the earliest intent not yet read, so this one is the
        // detail and the later one is the dial.
        val detail = app.nextStartedActivity
        assertEquals(DirectoryDetailActivity::class.java.name, detail.component!!.className)
        val item = detail.getParcelableExtra<DirectoryListModel.Result>("itemDetail")!!
        assertEquals("Westgate Auto Care", item.workshopName)
        row.findViewById<View>(R.id.txt_directory_phone).performClick()
        val dial = app.nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The number is the scheme-specific part of the dial intent's data URI.
        assertEquals("+6567891234", dial.data!!.schemeSpecificPart)
    }

    @Test
    fun aRecycledRowShowsThePhoneOfAWorkshopThatHasOne() {
        val adapter = openDirectory().directoryAdapter
        val withPhone = DirectoryListModel.Result(workshopName = "Harbour Garage",
            workshopContact = listOf(DirectoryListModel.Result.WorkshopContact(number = "+6561112222")))
        adapter.items = listOf(DirectoryListModel(directoryListData = DirectoryListModel.Result(workshopName = "Quay Motors")),
            DirectoryListModel(directoryListData = withPhone))
        val holder = adapter.onCreateViewHolder(FrameLayout(org.robolectric.RuntimeEnvironment.getApplication()), 0)
        // Reusing one holder, first for the workshop without a phone and then for the one with a
        // phone, checks that binding sets the phone's visibility in both directions.
        adapter.onBindViewHolder(holder, 0)
        val phone = holder.itemView.findViewById<TextView>(R.id.txt_directory_phone)
        assertEquals(View.GONE, phone.visibility)
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.VISIBLE, phone.visibility)
        assertEquals("+6561112222", phone.text.toString())
    }

    @Test
    fun aFixThatArrivesAfterTheScreenIsLeftIsDropped() {
        val fragment = openDirectory()
        (fragment.requireActivity() as MainActivity).loadFragment(HomeFragment())
        ShadowLooper.idleMainLooper()
        fragment.onLocationResult(Tasks.forResult(location(1.3000, 103.7000)))
        // A dropped fix leaves latitude unset.
        assertEquals(null, fragment.latitude)
    }

    /**
     * Builds the detail activity but does not start it, so tests can step through its lifecycle.
     */
    private fun detailOf(item: DirectoryListModel.Result) =
        Robolectric.buildActivity(DirectoryDetailActivity::class.java,
            Intent(org.robolectric.RuntimeEnvironment.getApplication(), DirectoryDetailActivity::class.java).putExtra("itemDetail", item))

    /** A fused client whose last location is the given one, as the device's fix would be. */
    private fun clientAt(location: Location) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
        if (method.name == "getLastLocation") Tasks.forResult(location) else null
    } as FusedLocationProviderClient

    /**
     * These coordinates are the ones the navigation URI in the detail test carries.
     */
    private val eastside = DirectoryListModel.Result(workshopName = "Eastside Motor Works",
        workshopCoordinate = DirectoryListModel.Result.WorkshopCoordinate(lat = 1.3331, lng = 103.8726))

    @Test
    fun detailEnablesLocationShowsTheDistanceAndNavigates() {
        // The activity is only created here, so the fused client can be replaced before it starts.
        val controller = detailOf(eastside).create()
        val detail = controller.get()
        detail.fusedLocationClient = clientAt(location(1.3000, 103.8000))
        controller.start().resume()
        // The location dialog is open after resume, and permissions are granted before its enable
        // button is pressed.
        val dialog = ShadowDialog.getLatestDialog()
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        dialog.findViewById<View>(R.id.txt_enable_location)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(detail.binding.distanceDetail.text.toString().endsWith(" km"))

        detail.binding.directoryMap.performClick()
        val navigation = shadowOf(detail).nextStartedActivity
        // The query carries Eastside's 1.3331,103.8726 as given plus mode d, and the intent is
        // aimed at the maps app package.
        assertEquals("google.navigation:q=1.3331,103.8726&mode=d", navigation.data.toString())
        assertEquals("com.google.android.apps.maps", navigation.`package`)
    }

    @Test
    fun detailMapWithoutMapsAppSaysNoApplicationFound() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // nothing resolves, as happens when no maps app is installed.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true)
        val detail = detailOf(eastside).setup().get()
        detail.binding.directoryMap.performClick()
        // The screen turns that failure into a toast and keeps its item.
        assertEquals("No application found", ShadowToast.getTextOfLatestToast())
        assertNotNull(detail.directoryItem)
    }
}
