/*
 * Sets up the voucher list with a GiftListAdapter that reports row taps to GiftItemClickListener.
 * It then requests the vouchers with the stored member token and passes each loading, success or
 * error state to CallbackDispatcher 7. showEmptyState replaces the progress bar and the list with
 * an empty view that has no button.
 */
package com.cysavo.emas.emas.ui

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.GiftListAdapter
import app.adapters.ScreenClickListener
import app.dispatch.CallbackDispatcher
import app.listener.GiftItemClickListener
import app.ui.binding.ActivityGiftRedemptionListBinding
import app.ui.binding.EmptyViewBinding
import app.viewmodel.coroutines.SigninViewModel
import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication

/** The member's vouchers; a row opens the gift's detail. */
class GiftRedemptionListActivity : AppCompatActivity() {

    lateinit var binding: ActivityGiftRedemptionListBinding
    lateinit var giftListAdapter: GiftListAdapter
    private val viewModel by viewModels<SigninViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGiftRedemptionListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarSignin.content.setOnClickListener(ScreenClickListener(10, this))
        binding.toolbarSignin.titleText.setText(R.string.gift_redemption)
        // The adapter and layout manager are attached before the request starts, so a result that
        // arrives has a list ready to fill.
        giftListAdapter = GiftListAdapter(GiftItemClickListener(this))
        binding.rvGiftList.layoutManager = LinearLayoutManager(this)
        binding.rvGiftList.adapter = giftListAdapter
        // The token is empty when none is stored. It is still sent as the "token" value of the
        // request body.
        val token = MainApplication.getPreferences().getString("user_member_token", "").toString()
        viewModel.giftList(token).observe(this, CallbackDispatcher(7, this))
    }

    fun showEmptyState() {
        binding.progressbar.isVisible = false
        binding.rvGiftList.isVisible = false
        // Each call inflates a new empty view into the root.
        val empty = EmptyViewBinding.inflate(layoutInflater, binding.root)
        (empty.titleText as TextView).setText(R.string.no_gift_title)
        empty.detailText.setText(R.string.no_gift_detail)
        // The button is hidden, so the empty view shows only the title and detail texts.
        empty.buttonText.isVisible = false
    }
}
