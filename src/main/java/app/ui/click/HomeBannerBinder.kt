/*
 * Supplies the carousel's banner views: onCreateViewHolder inflates the banner layout and wraps
 * its root and image view in an IconBinding, which onBindViewHolder casts back to load each
 * CarouselItem into the image, cropped to fill.
 */
package app.ui.click

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.binding.IconBinding
import com.aas.aaapp.R
import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem
import org.imaginativeworld.whynotimagecarousel.utils.setImage

class HomeBannerBinder : CarouselListener {
  override fun onCreateViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
  ): ViewBinding {
    val rootView = inflater.inflate(R.layout.item_home_image_slider, parent, false)
    // Fails at once, naming the missing resource, when the inflated layout has no img_home_banner
    // child.
    val iconImage = ViewBindings.findChildViewById<ImageView>(rootView, R.id.img_home_banner)
      ?: throw NullPointerException(
        "Missing required view with ID: " + rootView.resources.getResourceName(R.id.img_home_banner)
      )

    // The layout's root must be a ConstraintLayout, or this cast throws.
    return IconBinding(
      rootView as ConstraintLayout,
      iconImage
    )
  }
 
  override fun onBindViewHolder(
    binding: ViewBinding,
    carouselItem: CarouselItem,
    position: Int
  ) {
    (binding as IconBinding).iconImage.run {
      scaleType = ImageView.ScaleType.CENTER_CROP
      setImage(
        carouselItem,
        R.drawable.bg_home_banner_one
      )
    }
  }
}
