/*
 * Checks the giftList call of SigninViewModel end to end. signIn from MemberScreens stores the
 * member token in preferences, and token() reads it back. result then observes the returned
 * LiveData until it leaves LOADING. One test expects that member's single voucher description, and
 * the other passes a token the server refuses and expects the server's message.
 */
package app.viewmodel.coroutines

import app.api.network.ResourceStatus
import com.cysavo.emas.emas.MainApplication
import com.cysavo.emas.emas.ui.MemberScreens.result
import com.cysavo.emas.emas.ui.MemberScreens.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The vouchers call that SigninViewModel makes itself (no loader class), against the stub server. */
@RunWith(RobolectricTestRunner::class)
class MemberListsTest {

    private fun token() = MainApplication.getPreferences().getString("user_member_token", "")!!

    @Test
    fun vouchersOfTheSignedInMember() {
        signIn("A1000002", "Secret#2024")
        val gifts = result(SigninViewModel().giftList(token()))
        assertEquals(ResourceStatus.SUCCESS, gifts.status)
        // Each result and its description are forced non-null, and the field is read by its name
        // as spelled, desciption.
        assertEquals(listOf("Complimentary tyre check"), gifts.data!!.results!!.map { it!!.desciption })
    }

    @Test
    fun vouchersWithAnEndedSessionGiveTheServersMessage() {
        signIn("A1000002", "Secret#2024")
        val gifts = result(SigninViewModel().giftList("ended-session"))
        assertEquals(ResourceStatus.ERROR, gifts.status)
        assertEquals("Session expired, please sign in again", gifts.message)
    }
}
