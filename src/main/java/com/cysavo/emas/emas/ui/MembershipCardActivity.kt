package com.cysavo.emas.emas.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.liveData
import app.callback.ResourceObserver
import app.emas.clicks.DispatchClickListener
import app.base.ActivityHost
import app.ui.binding.MembershipCardBinding
import app.ui.click.ScreenActionClickListener
import app.viewmodel.coroutines.CarListViewModel
import app.viewmodel.coroutines.getMembershipECard
import com.aas.aaapp.R
import com.cysavo.emas.emas.MainApplication
import com.cysavo.emas.emas.models.MemberECardModel
import kotlinx.coroutines.Dispatchers

/**
 * The member's e-card (member/ecard): name, membership id, join and expiry dates, and the
 * membership category's name. Its button opens the horizontal card.
 */
class MembershipCardActivity : ActivityHost() {

    lateinit var binding: MembershipCardBinding
    val viewModel: CarListViewModel by viewModels()

    // The first e-card result, and the category name found for it.
    @JvmField var cardResult: MemberECardModel.Result? = null
    var selectedCardType = ""

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MembershipCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.titleText.text = getString(R.string.membership_card)
        binding.toolbar.content.setOnClickListener(ScreenActionClickListener(this, 7))
        binding.submitButton.setOnClickListener(DispatchClickListener(13, this))
        val token = MainApplication.getPreferences().getString("user_member_token", "")
        liveData(Dispatchers.IO) { getMembershipECard(token) }.observe(this, ResourceObserver(8, this))
    }
}
