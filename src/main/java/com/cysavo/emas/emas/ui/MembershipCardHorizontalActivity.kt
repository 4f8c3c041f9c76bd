package com.cysavo.emas.emas.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import app.adapters.ScreenClickListener
import app.base.ActivityHost
import app.emas.clicks.ViewClickHandler
import app.listener.MembershipCardClickListener
import app.listener.MembershipCardFlipListener
import com.aas.aaapp.R
import com.cysavo.emas.emas.models.MemberECardModel
import databinding.MembershipCardBinding

/**
 * The membership card in landscape: the front (category, name, id, expiry) and the back (join
 * date), which MembershipCardFlipListener turns one into the other.
 */
class MembershipCardHorizontalActivity : ActivityHost() {

    lateinit var binding: MembershipCardBinding

    // True while the back of the card is showing.
    @JvmField var isFlipped = false

    // The flip: the side that comes up fades in (frontAnimator), the other fades out (backAnimator).
    val frontAnimator = AnimatorSet().apply { play(ObjectAnimator.ofFloat(null, "alpha", 0f, 1f)) }
    val backAnimator = AnimatorSet().apply { play(ObjectAnimator.ofFloat(null, "alpha", 1f, 0f)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MembershipCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.titleText.text = getString(R.string.membership_card)
        val card = intent.getParcelableExtra<MemberECardModel.Result>("itemDetail")
        binding.cardType.text = intent.getStringExtra("itemMemberCardType")
        binding.fullName.text = card?.fullName
        binding.membershipId.text = card?.membershipId
        binding.expiryDate.text = card?.expiryDate
        binding.joinDate.text = card?.joinDate
        binding.backCard.alpha = 0f
        binding.flipButton.setOnClickListener(MembershipCardFlipListener(this, 0))
        binding.toolbar.content.setOnClickListener(MembershipCardClickListener(this, 0))
        binding.loyaltyButton.setOnClickListener(MembershipCardClickListener(this, 1))
        binding.renewButton.setOnClickListener(ViewClickHandler(9, this))
        binding.frontCard.setOnClickListener(ScreenClickListener(12, this))
    }
}
