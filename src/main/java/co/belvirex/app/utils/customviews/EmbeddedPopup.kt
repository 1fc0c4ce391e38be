/*
 * Places a popup inside its parent so that it points at a marker. show colors the card and both
 * arrows, swaps in the content, and measures the popup against the parent's size. It then picks a
 * side and coordinates from that measurement, so the content must be added before measuring,
 * because its height decides both the side and the offsets.
 */
package co.belvirex.app.utils.customviews

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commondomain.interfaces.ThemeV2ColorsInterface
import co.belvirex.commonui.databinding.ViewEmbeddedPopupBinding

/**
 * A popup drawn inside its parent, pointing at a marker: above the marker (arrow down) when there is room,
 * else below it (arrow up), kept within the parent's width.
 */
class EmbeddedPopup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = ViewEmbeddedPopupBinding.inflate(LayoutInflater.from(context), this, true)

    fun show(
        themeV2Colors: ThemeV2ColorsInterface,
        parentWidth: Int,
        parentHeight: Int,
        markerCenter: Point,
        markerSizeInPixels: Int,
        content: View
    ) {
        val color = themeV2Colors.modalBackgroundColor(context)
        binding.contentCardView.setCardBackgroundColor(color)
        binding.arrowDown.setBackgroundColor(color)
        binding.arrowTop.setBackgroundColor(color)
        binding.contentContainer.removeAllViews()
        binding.contentContainer.addView(content)

        measure(
            MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.AT_MOST)
        )
        val halfMarker = markerSizeInPixels / 2
        // Example with marker centre y 300, marker 40 px and popup height 200: 300 - 20 - 200 = 80
        // >= 0, so the popup goes above with its top at 80. At y 150 the result is -70, so the
        // popup goes below with its top at 150 + 20 = 170.
        val above = markerCenter.y - halfMarker - measuredHeight >= 0
        binding.arrowDown.setVisibility(if (above) VISIBLE else GONE)
        binding.arrowTop.setVisibility(if (above) GONE else VISIBLE)

        // Centres the popup on the marker, clamped to 0..parentWidth - measuredWidth. When the
        // popup is wider than the parent the range becomes 0..0, so x is 0.
        x = (markerCenter.x - measuredWidth / 2).coerceIn(0, (parentWidth - measuredWidth).coerceAtLeast(0)).toFloat()
        y = (if (above) markerCenter.y - halfMarker - measuredHeight else markerCenter.y + halfMarker).toFloat()
        visible()
    }
}
