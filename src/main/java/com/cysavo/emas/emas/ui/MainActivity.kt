/*
 * Hosts the side menu and shows one section at a time in R.id.container. At start the drawer
 * header shows the member id for a normal user and the app name for anyone else, and each menu row
 * gets its own handler. On a first start a normal user's expiry lookup runs and
 * ExpiryCheckObserver handles the result. Any other user goes straight to navigateNext, which
 * marks Home and loads HomeFragment. highlightMenuItem and loadFragment are public so that menu
 * handlers can switch sections.
 */
package com.cysavo.emas.emas.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import app.adapters.ActionClickListener
import app.adapters.DialogActionListener
import app.adapters.MenuActionListener
import app.emas.clicks.DispatchClickListener
import app.ui.binding.NavDrawerBinding
import app.ui.click.HomeFragment
import app.ui.expiry.ExpiryCheckObserver
import app.viewmodel.coroutines.SigninViewModel
import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication
import kotlin.jvm.internal.Ref

/**
 * The main screen: a side menu (Home, Highway, Directory, Profile) and the section shown in
 * R.id.container. At start a member's membership is checked for a coming expiry first.
 */
class MainActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * This is the lazy SigninViewModel delegate. The view model is created on the first value
     * access, which happens in the expiry lookup.
     */
    val signinViewModel = viewModels<SigninViewModel>()
    lateinit var drawer: NavDrawerBinding
    lateinit var drawerLayout: DrawerLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        drawerLayout = findViewById(R.id.drawer_layout)
        drawer = NavDrawerBinding.bind(findViewById(R.id.nav_drawer))
        val preferences = MainApplication.PreferenceHolder.getPreferences()
        // The user type must equal "Normal User" exactly. A missing key reads as "", so the header
        // shows the app name.
        drawer.header.text = if (preferences.getString("sign_in_user_type", "") == "Normal User")
            preferences.getString("login_member_id", "") else getString(R.string.app_name)
        findViewById<View>(R.id.img_menu).setOnClickListener { drawerLayout.openDrawer(GravityCompat.START) }
        drawer.homeRow.setOnClickListener(DispatchClickListener(11, this))
        drawer.highwayRow.setOnClickListener(ActionClickListener(2, this, drawer))
        drawer.directoryRow.setOnClickListener(DialogActionListener(4, this, drawer))
        drawer.profileRow.setOnClickListener(MenuActionListener(3, this, drawer))
        // savedInstanceState is null only on a first creation. After a recreation the fragment
        // manager restores the shown section, so this branch would otherwise replace that section
        // and repeat the expiry lookup.
        if (savedInstanceState == null) {
            if (preferences.getString("sign_in_user_type", "") == "Normal User") {
                // A new BooleanRef, starting false, is handed to the observer as a flag it can
                // keep across the LiveData's emissions.
                signinViewModel.value.memberExpiring().observe(this, ExpiryCheckObserver(this, Ref.BooleanRef()))
            } else {
                navigateNext()
            }
        }
    }

    /** After the start-up check: the home section. */
    fun navigateNext() {
        highlightMenuItem(drawer.homeTitle, drawer.homeIcon)
        loadFragment(HomeFragment())
    }

    fun loadFragment(fragment: Fragment) {
        // replace removes whatever fragment is in the container. The simple class name becomes the
        // tag, so the section can later be found with findFragmentByTag.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, fragment.javaClass.simpleName)
            .commit()
        // The drawer is closed after each section change, whether the change came from a menu row
        // or from start-up.
        drawerLayout.closeDrawers()
    }

    /** Marks the chosen menu row and puts its title in the top bar. */
    fun highlightMenuItem(title: TextView, icon: View) {
        // Every row is cleared first, so only one row is ever marked. The row that gets selected
        // is the icon's parent, which means the icon must sit directly inside its row.
        for (row in listOf(drawer.homeRow, drawer.highwayRow, drawer.directoryRow, drawer.profileRow)) {
            row.isSelected = false
        }
        (icon.parent as View).isSelected = true
        // The top bar copies the menu row's title text, so the two always match.
        findViewById<TextView>(R.id.txt_main_title).text = title.text
    }

    /**
     * Only the shared progress bar is toggled here; no control is disabled while loading.
     */
    fun setLoading(loading: Boolean) {
        findViewById<View>(R.id.progressbar).visibility = if (loading) View.VISIBLE else View.GONE
    }
}
