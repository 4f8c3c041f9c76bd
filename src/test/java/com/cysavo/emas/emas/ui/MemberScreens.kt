package com.cysavo.emas.emas.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import app.viewmodel.coroutines.SigninViewModel
import com.cysavo.emas.emas.MainApplication
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Signs a member in against the stub server, as the sign-in screen does, and waits on screens. */
object MemberScreens {

    fun signIn(membershipId: String, password: String) {
        if (System.getProperty("aaapp.server") == null) {
            System.setProperty("aaapp.server", StubServer.start(0).url())
        }
        val prefs = MainApplication.getPreferences()
        prefs.edit().putString("user_access_token", result(SigninViewModel().loginResult()).data!!.accessToken).commit()
        val member = result(SigninViewModel().userSignIn(membershipId, password, false)).data!!.results!!
        prefs.edit().putString("user_member_token", member.token).commit()
    }

    /** The first state after LOADING. */
    fun <T> result(data: LiveData<ApiResponse<T>>): ApiResponse<T> {
        var last: ApiResponse<T>? = null
        data.observeForever { last = it }
        until { last != null && last!!.status != ResourceStatus.LOADING }
        return last!!
    }

    /** Runs the main looper (and its clock) until the condition holds, while calls finish. */
    fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Every text shown under the view, laid out first so that list rows exist. */
    fun texts(view: View): List<String> {
        if (view.isLayoutRequested) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1080, 1920)
        }
        return views(view).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }
    }

    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The list row (a child of a RecyclerView) that shows the text. */
    fun row(root: View, text: String): View {
        texts(root)
        var row: View = views(root).first { it is TextView && it.text.toString() == text }
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        return row
    }

    fun inRowOf(root: View, text: String, id: Int): View = row(root, text).findViewById(id)
}
