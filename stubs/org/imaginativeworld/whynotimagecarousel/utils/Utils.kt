// Stand-in for Why-Not-Image-Carousel's ImageView.setImage extension (the library is served by no
// registry here). It loads nothing from the network: the view shows the placeholder.
package org.imaginativeworld.whynotimagecarousel.utils

import android.widget.ImageView
import androidx.annotation.DrawableRes
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem

fun ImageView.setImage(item: CarouselItem, @DrawableRes placeholderDrawableResourceId: Int) {
    setImageResource(placeholderDrawableResourceId)
    contentDescription = item.caption
}
