package com.cysavo.emas.emas.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.LiveData
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import app.viewmodel.coroutines.SigninViewModel
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.PrintStream

/** Shared steps of the recovery and activation tests: one stub server per JVM, waits, typing. */
object OtpFlows {
    private val sms = StringBuffer()

    /**
     * Points the app at a stub server (one per JVM; another test class may have started it) and
     * records the codes it "sends by SMS", which it prints to stdout.
     */
    fun stub() {
        if (System.out is SmsLog) return
        System.setOut(SmsLog(System.out))
        if (System.getProperty("aaapp.server") == null) System.setProperty("aaapp.server", StubServer.start(0).url())
    }

    private class SmsLog(out: PrintStream) : PrintStream(out, true) {
        override fun println(x: String?) {
            if (x != null && x.startsWith("[stub SMS]")) sms.append(x).append('\n')
            super.println(x)
        }
    }

    /** The last one-time code the stub sent to the member. */
    fun lastOtp(memberId: String): String? =
        Regex("member $memberId\\): your one-time code is (\\d{6})").findAll(sms).lastOrNull()?.groupValues?.get(1)

    fun enterCode(boxes: List<EditText>, code: String) = boxes.forEachIndexed { i, box -> box.setText(code.substring(i, i + 1)) }

    /** Runs the main looper until cond holds (the loaders answer on IO threads). */
    fun waitUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(what, cond())
    }

    fun next(activity: Activity): Intent? = shadowOf(activity).peekNextStartedActivity()

    fun waitForNext(activity: Activity): Intent {
        waitUntil("a next screen") { next(activity) != null }
        return shadowOf(activity).nextStartedActivity
    }

    fun type(field: EditText, text: String) = field.setText(text)

    fun backspace(field: View) {
        field.requestFocus()
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
    }

    /** A release on the right edge of a field, where its eye drawable sits. */
    fun tapRightEdge(field: View) {
        val t = SystemClock.uptimeMillis()
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, field.right.toFloat(), 1f, 0))
    }

    fun <T> result(data: LiveData<ApiResponse<T>>): ApiResponse<T> {
        var last: ApiResponse<T>? = null
        data.observeForever { last = it }
        waitUntil("an answer") { last != null && last!!.status != ResourceStatus.LOADING }
        return last!!
    }

    fun signIn(memberId: String, password: String) = result(SigninViewModel().userSignIn(memberId, password, false))
}
