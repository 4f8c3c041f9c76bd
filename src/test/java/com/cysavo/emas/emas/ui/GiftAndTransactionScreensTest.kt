package com.cysavo.emas.emas.ui

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.aas.aaapp.R
import com.cysavo.emas.emas.ui.MemberScreens.inRowOf
import com.cysavo.emas.emas.ui.MemberScreens.signIn
import com.cysavo.emas.emas.ui.MemberScreens.texts
import com.cysavo.emas.emas.ui.MemberScreens.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GiftAndTransactionScreensTest {

    @Test
    fun giftsListTheVouchersWithImagesAndOpenTheDetail() {
        signIn("A1000001", "Passw0rd!")
        val gifts = Robolectric.buildActivity(GiftRedemptionListActivity::class.java).setup().get()
        val wash = "Free car wash at any partner workshop"
        until { texts(gifts.binding.root).containsAll(listOf(wash, "2027-12-31", "10% off a battery replacement")) }
        val image = inRowOf(gifts.binding.root, wash, R.id.img_gift_redemption) as ImageView
        assertEquals(8, (image.drawable as BitmapDrawable).bitmap.width)
        val row = MemberScreens.row(gifts.binding.root, wash)
        row.performClick()
        val detail = Robolectric.buildActivity(GiftRedemptionDetailActivity::class.java, shadowOf(gifts).nextStartedActivity)
            .setup().get()
        assertTrue(texts(detail.binding.root).containsAll(listOf(wash, "Valid till 2027-12-31")))
    }

    @Test
    fun giftsShowTheEmptyStateWhenThereAreNone() {
        signIn("A1000004", "NewMember#1")
        val gifts = Robolectric.buildActivity(GiftRedemptionListActivity::class.java).setup().get()
        until { "No gifts yet" in texts(gifts.binding.root) }
    }

    @Test
    fun transactionsListTheBillingRowsAsTheAdapterFormatsThem() {
        signIn("A1000001", "Passw0rd!")
        val history = Robolectric.buildActivity(TransactionHistoryActivity::class.java).setup().get()
        until { "#R-2023-000187" in texts(history.binding.root) }
        assertTrue(texts(history.binding.root).containsAll(listOf("2023-06-01", "$96.3", "96.3", "#R-2024-000421", "$183.12")))
    }

    @Test
    fun transactionsShowTheEmptyStateWhenThereAreNone() {
        signIn("A1000004", "NewMember#1")
        val history = Robolectric.buildActivity(TransactionHistoryActivity::class.java).setup().get()
        until { "No transactions yet" in texts(history.binding.root) }
    }
}
