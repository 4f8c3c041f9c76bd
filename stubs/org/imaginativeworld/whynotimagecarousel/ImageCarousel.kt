// Stand-in for Why-Not-Image-Carousel's ImageCarousel (the library is served by no registry here):
// a view that shows one item at a time, with previous and next buttons that move between the
// items (wrapping around), and hands the shown item to the listener's create, bind and click calls.
package org.imaginativeworld.whynotimagecarousel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem

class ImageCarousel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var carouselListener: CarouselListener? = null
        set(value) { field = value; show() }

    private var items: List<CarouselItem> = emptyList()
    private val itemFrame = FrameLayout(context)
    val previousButton = TextView(context).apply { text = "<"; setPadding(24, 24, 24, 24) }
    val nextButton = TextView(context).apply { text = ">"; setPadding(24, 24, 24, 24) }

    /** Moving past either end wraps around, as the library's infinite carousel does. */
    var currentVirtualPosition: Int = 0
        set(value) { field = value; show() }

    val currentPosition: Int
        get() = if (items.isEmpty()) -1 else Math.floorMod(currentVirtualPosition, items.size)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(previousButton)
        addView(itemFrame, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(nextButton)
        previousButton.setOnClickListener { currentVirtualPosition-- }
        nextButton.setOnClickListener { currentVirtualPosition++ }
    }

    fun registerLifecycle(lifecycle: Lifecycle) {}

    fun setData(data: List<CarouselItem>) {
        items = data
        currentVirtualPosition = 0
    }

    private fun show() {
        itemFrame.removeAllViews()
        val position = currentPosition
        if (position < 0) return
        val item = items[position]
        val listener = carouselListener
        val binding = listener?.onCreateViewHolder(LayoutInflater.from(context), itemFrame)
        val view: View = binding?.root ?: TextView(context).apply { text = item.caption }
        if (binding != null) listener.onBindViewHolder(binding, item, position)
        view.setOnClickListener { carouselListener?.onClick(position, item) }
        itemFrame.addView(view)
    }
}
