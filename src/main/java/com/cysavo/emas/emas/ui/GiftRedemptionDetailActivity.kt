/*
 * Shows one gift passed in the intent: its description, its validity date and its voucher image.
 * The image is decoded from Base64 text. The layout is inflated by hand into a CardBinding, and
 * the toolbar's content view goes to DispatchClickListener 9.
 */
package com.cysavo.emas.emas.ui

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.emas.clicks.DispatchClickListener
import app.ui.binding.CardBinding
import app.ui.binding.ToolbarSigninBinding
import com.aas.aaapp.R
import com.cysavo.emas.emas.models.GiftListModelNew

/** One gift (extra "item"): its voucher image, description and validity. */
class GiftRedemptionDetailActivity : AppCompatActivity() {

    lateinit var binding: CardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_gift_redemption_detail, null, false)
        val toolbar = ToolbarSigninBinding.bind(view.findViewById(R.id.toolbar_signin))
        // The views are passed as the header image, the content description and the footer
        // validity text, in that order. The later casts depend on this order.
        binding = CardBinding(
            view as ConstraintLayout, view.findViewById(R.id.img_gift_detail), view.findViewById(R.id.txt_gift_description),
            view.findViewById(R.id.txt_gift_valid_till), toolbar, 0
        )
        setContentView(binding.root)
        toolbar.content.setOnClickListener(DispatchClickListener(9, this))
        toolbar.titleText.setText(R.string.gift_redemption)
        // Without the extra the method returns here: the title is set, but the description, date
        // and image stay empty.
        val gift = intent.getParcelableExtra<GiftListModelNew.Result>("item") ?: return
        (binding.contentView as TextView).text = gift.desciption
        (binding.footerView as TextView).text = getString(R.string.gift_valid_till, gift.validTill)
        // Same decoding as the list rows; bytes that are not an image leave the view empty.
        try {
            // Malformed Base64 makes decode throw IllegalArgumentException, and the empty catch
            // swallows it, so the screen still opens.
            val image = Base64.decode(gift.voucherImage, Base64.DEFAULT)
            (binding.headerView as ImageView).setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.size))
        } catch (e: Exception) {
        }
    }
}
