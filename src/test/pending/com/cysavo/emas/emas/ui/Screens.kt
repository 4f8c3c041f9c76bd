package com.cysavo.emas.emas.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** What the screen tests share: the stub server, launching, clicking and waiting. */
object Screens {
    fun useStubServer() {
        // One server per JVM; its address must be set before ApiClient is first used.
        if (System.getProperty("aaapp.server") == null) {
            System.setProperty("aaapp.server", StubServer.start(0).url())
        }
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    fun next(activity: Activity): String? = shadowOf(activity).peekNextStartedActivity()?.component?.className

    /** Runs the main looper until the condition holds (the network calls run on other threads). */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /** Signs in through the sign-in screen and waits for it to open the main screen. */
    fun signIn(id: String, password: String) {
        val activity = launch(SigninActivity::class.java)
        activity.binding.edtSigninEmail.setText(id)
        activity.binding.edtSigninPassword.setText(password)
        activity.binding.btnSignin.performClick()
        waitUntil { next(activity) != null }
        shadowOf(activity).nextStartedActivity
    }
}
