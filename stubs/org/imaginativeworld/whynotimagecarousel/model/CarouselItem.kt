// Stand-in for Why-Not-Image-Carousel's CarouselItem (the library is served by no registry here):
// only the members the app uses.
package org.imaginativeworld.whynotimagecarousel.model

data class CarouselItem(val imageUrl: String? = null, val caption: String? = null)
