/*
 * Checks the gift and transaction lists of signed-in members, whose data loads over the network
 * and is awaited with until. Two tests bind adapters directly to pin down per-row behaviour. A
 * reused gift row must drop the previous row's image, and a transaction without a total must show
 * blank amount fields. A1000004 has neither gifts nor transactions and gives each list's empty
 * state.
 */
package com.cysavo.emas.emas.ui

import android.graphics.drawable.BitmapDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.adapters.TransactionListAdapter
import com.aas.aaapp.R
import com.cysavo.emas.emas.models.GiftListModelNew
import com.cysavo.emas.emas.models.TransactionListModel
import com.cysavo.emas.emas.ui.MemberScreens.inRowOf
import com.cysavo.emas.emas.ui.MemberScreens.signIn
import com.cysavo.emas.emas.ui.MemberScreens.texts
import com.cysavo.emas.emas.ui.MemberScreens.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        // An 8-pixel-wide bitmap confirms that the row's image was decoded and set.
        assertEquals(8, (image.drawable as BitmapDrawable).bitmap.width)
        val row = MemberScreens.row(gifts.binding.root, wash)
        row.performClick()
        val detail = Robolectric.buildActivity(GiftRedemptionDetailActivity::class.java, shadowOf(gifts).nextStartedActivity)
            .setup().get()
        assertTrue(texts(detail.binding.root).containsAll(listOf(wash, "Valid till 2027-12-31")))
    }

    @Test
    fun aGiftWithoutAUsableImageDoesNotKeepTheImageOfTheRowBefore() {
        signIn("A1000001", "Passw0rd!")
        val gifts = Robolectric.buildActivity(GiftRedemptionListActivity::class.java).setup().get()
        until { gifts.giftListAdapter.items.isNotEmpty() }
        val adapter = gifts.giftListAdapter
        val withImage = adapter.items.first { it.giftListData?.voucherImage != null }
        // One holder is bound to row 0 and then row 1, as a RecyclerView reuses views, so any
        // drawable left from the first row would show.
        val holder = adapter.onCreateViewHolder(gifts.binding.rvGiftList, 0)
        val image = holder.itemView.findViewById<ImageView>(R.id.img_gift_redemption)
        // Both a missing image and an unusable value are tried, and each must leave the image
        // empty after a row that had one.
        for (voucherImage in listOf(null, "x")) {
            adapter.items = listOf(withImage, GiftListModelNew(giftListData = GiftListModelNew.Result(voucherImage = voucherImage)))
            adapter.onBindViewHolder(holder, 0)
            assertEquals(8, (image.drawable as BitmapDrawable).bitmap.width)
            adapter.onBindViewHolder(holder, 1)
            assertNull(image.drawable)
        }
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
        // The same total shows with and without a dollar sign, and 96.3 has no trailing zero,
        // which is the adapter's formatting.
        assertTrue(texts(history.binding.root).containsAll(listOf("2023-06-01", "$96.3", "96.3", "#R-2024-000421", "$183.12")))
    }

    @Test
    fun aTransactionWithoutATotalIsListedWithoutAnAmount() {
        val adapter = TransactionListAdapter()
        adapter.items = listOf(TransactionListModel(transactionListData = TransactionListModel.Result(receiptNumber = "R-2025-000001")))
        // A bare FrameLayout is enough as parent to inflate the row, with no activity or
        // RecyclerView involved.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        // The receipt number gains a # prefix, while the amount and the item count stay empty
        // strings.
        assertEquals(listOf("#R-2025-000001", "", ""), listOf(R.id.txt_trans_id, R.id.txt_trans_amount, R.id.txt_trans_total_items)
            .map { holder.itemView.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun transactionsShowTheEmptyStateWhenThereAreNone() {
        signIn("A1000004", "NewMember#1")
        val history = Robolectric.buildActivity(TransactionHistoryActivity::class.java).setup().get()
        until { "No transactions yet" in texts(history.binding.root) }
    }
}
