/*
 * Checks the states the view models' LiveData emit: loading first, then success with parsed data
 * or an error carrying the server's message. Tokens are put in the app's preferences before each
 * call and are read on every call. A 401 answer also reaches ApiClient's session error events. The
 * sign-in view model fetches a real token from the same server.
 */
package app.viewmodel.coroutines

import android.os.Looper
import androidx.lifecycle.LiveData
import app.api.network.ApiClient
import app.api.network.ApiResponse
import app.api.network.ResourceStatus
import com.cysavo.emas.emas.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The loaders run through their view models against the stub server. */
@RunWith(RobolectricTestRunner::class)
class LoadersTest {

    @Before
    fun pointAtStubServer() {
        // One server per JVM; its address must be set before ApiClient is first used.
        if (System.getProperty("aaapp.server") == null) {
            System.setProperty("aaapp.server", StubServer.start(0).url())
        }
    }

    private fun <T> states(data: LiveData<ApiResponse<T>>, count: Int): List<ApiResponse<T>> {
        val seen = mutableListOf<ApiResponse<T>>()
        // Observing forever activates the LiveData so its load starts, and records every state in
        // order.
        data.observeForever { seen.add(it) }
        val end = System.currentTimeMillis() + 60_000
        // Idles the main looper until count states arrive or 60 seconds pass, then returns what
        // came, so a timeout shows up in the caller's assertions.
        while (seen.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return seen
    }

    private fun storeToken(token: String?) {
        // commit writes before returning, and the token goes under user_access_token, the key the
        // calls read it from.
        MainApplication.getPreferences().edit().putString("user_access_token", token).commit()
    }

    // The app's own token request, as the sign-in screen makes it.
    private fun appToken(): String = states(SigninViewModel().loginResult(), 2)[1].data!!.accessToken!!

    @Test
    fun countryListLoadsThroughItsViewModel() {
        // Each list test stores a fresh app token first, because a token the server does not know
        // turns the same call into an error.
        storeToken(appToken())
        val states = states(CarListViewModel().getCountryList(), 2)
        assertEquals(listOf(ResourceStatus.LOADING, ResourceStatus.SUCCESS), states.map { it.status })
        assertEquals("Singapore", states[1].data!!.data.country["1"])
    }

    @Test
    fun wrongPasswordGivesTheServersMessage() {
        storeToken(appToken())
        val states = states(SigninViewModel().userSignIn("A1000001", "wrong-password", false), 2)
        assertEquals(listOf(ResourceStatus.LOADING, ResourceStatus.ERROR), states.map { it.status })
        assertEquals("Invalid username or password", states[1].message)
    }

    @Test
    fun unauthorizedAnswerReachesSessionErrorEvents() {
        storeToken("no-such-token")
        val errors = ApiClient.sessionErrorEvents.value
        // Clears any earlier event so that only one raised by this call can pass the 401 check.
        errors.value = null
        val states = states(CarListViewModel().getCountryList(), 2)
        // One more idle lets anything still queued on the main looper run before the event is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ResourceStatus.ERROR, states[1].status)
        assertEquals(401, errors.value!!.code)
    }

    @Test
    fun bearerTokenIsReadFromPreferencesOnEachCall() {
        val token = appToken()
        storeToken(token)
        assertEquals(ResourceStatus.SUCCESS, states(CarListViewModel().getGenderList(), 2)[1].status)
        // A revoked token in between makes the same call fail, so the token is not kept from the
        // first request.
        storeToken("revoked")
        assertEquals(ResourceStatus.ERROR, states(CarListViewModel().getGenderList(), 2)[1].status)
        storeToken(token)
        assertEquals(ResourceStatus.SUCCESS, states(CarListViewModel().getGenderList(), 2)[1].status)
    }

    @Test
    fun websiteCallsGoFormEncoded() {
        // The website set uses the form client; any other Content-Type would be refused with 415.
        val states = states(SigninViewModel().singleSignOnLogout("ended-session"), 2)
        assertEquals(ResourceStatus.ERROR, states[1].status)
        assertEquals("Unknown or already ended web session", states[1].message)
    }
}
