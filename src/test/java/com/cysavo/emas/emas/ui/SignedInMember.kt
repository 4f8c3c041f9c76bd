/*
 * Puts the app into the signed-in state without going through the sign-in screen. It starts the
 * stub server if no address is set yet, then calls the sign-in view model's two loaders directly.
 * It writes the tokens, member id, user type and web token into the shared preferences, and stores
 * the fetched profile through the view model. Each loader's LiveData is observed while the main
 * looper is pumped, until its answer arrives.
 */
package com.cysavo.emas.emas.ui

import android.os.Looper
import androidx.lifecycle.LiveData
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.viewmodel.coroutines.SigninViewModel
import com.cysavo.emas.emas.MainApplication
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** A member signed in against the stub server, as the sign-in flow leaves preferences and profile. */
object SignedInMember {

    /** Runs the main looper until the condition holds (or 30 s pass), for the IO loaders to answer. */
    fun idleUntil(condition: () -> Boolean) {
        // The 30 s limit keeps a loader that never answers from hanging the test. This method
        // returns without asserting, so its callers decide what a timeout means.
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Expects each loader to emit a first value and then its answer, so it waits for two values
     * and returns the latest one. The observer is registered forever and is not removed here.
     */
    private fun <T> last(data: LiveData<ApiResponse<T>>): ApiResponse<T> {
        val seen = mutableListOf<ApiResponse<T>>()
        data.observeForever { seen.add(it) }
        idleUntil { seen.size >= 2 }
        return seen.last()
    }

    fun signIn(memberId: String = "A1000001", password: String = "Passw0rd!") {
        if (System.getProperty("aaapp.server") == null) {
            System.setProperty("aaapp.server", StubServer.start(0).url())
        }
        val prefs = MainApplication.getPreferences()
        // The access token from loginResult is written before userSignIn is called, so it is
        // already in the preferences when the member sign-in runs.
        prefs.edit().putString("user_access_token", last(SigninViewModel().loginResult()).data!!.accessToken).commit()
        val token = last(SigninViewModel().userSignIn(memberId, password, false)).data!!.results!!.token!!
        prefs.edit().putString("user_member_token", token).putString("login_member_id", memberId)
            .putString("sign_in_user_type", "Normal User").putString("login_web", "web-$memberId").commit()
        val profile = runBlocking { ApiClient.endpoints.getMemberProfile(ApiClient.toJsonRequestBody(mapOf("token" to token))) }
        // The first profile result is saved as the member record that the screens read later.
        SigninViewModel.saveMemberInformationModel(profile.results!![0])
    }
}
