package com.cysavo.emas.emas

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aas.aaapp.R
import com.cysavo.emas.emas.ui.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The app's host on this machine (README: Start): starts the stub server, launches the launcher
 * activity under Robolectric, takes its start button to the first screen a person uses, and prints
 * what that screen shows. Run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        System.setProperty("aaapp.server", StubServer.start(0).url())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.findViewById<View>(R.id.txt_get_started).performClick()
        val next = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = if (next == null) splash else Robolectric.buildActivity(
            Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        println("== ${screen.javaClass.simpleName}")
        show(screen.window.decorView)
    }

    private fun show(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println((if (view.isClickable) "[ ${view.text} ]" else view.text))
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
