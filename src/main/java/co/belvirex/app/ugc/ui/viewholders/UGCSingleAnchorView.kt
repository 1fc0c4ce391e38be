/*
 * Draws one tappable product marker on a UGC photo. A small layout is inflated, given two
 * concentric oval backgrounds in theme colors, and added to the parent RelativeLayout. Nothing is
 * drawn until addAnchorCircle runs, and each call adds another marker.
 */
package co.belvirex.app.ugc.ui.viewholders

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.interfaces.ThemeV2ColorsInterface
import co.belvirex.commonui.databinding.ViewProductMarkerBinding

/**
 * The marker of a tagged product on a UGC photo: a round anchor placed in [parentRelativeLayout] at the given spot,
 * calling [onProductClickListener] when tapped.
 */
class UGCSingleAnchorView(
    private val context: Context,
    private val themeV2Colors: ThemeV2ColorsInterface,
    private val parentRelativeLayout: RelativeLayout,
    private val markerCenterX: Int,
    private val markerCenterY: Int,
    private val markerWidth: Int,
    private val markerHeight: Int,
    private val onProductClickListener: () -> Unit
) {

    fun addAnchorCircle() {
        val binding = ViewProductMarkerBinding.inflate(LayoutInflater.from(context), parentRelativeLayout, false)
        // The outer oval takes the full marker size and the inner one takes half of it, so a 40×40
        // marker gets a centered 20×20 dot.
        binding.markerBackgroundView.background = circle(themeV2Colors.modalBackgroundColor(context), markerWidth, markerHeight)
        binding.interMarkerBackgroundView.background = circle(themeV2Colors.iconsPrimaryColor(context), markerWidth / 2, markerHeight / 2)
        binding.markerBackgroundView.layoutParams = FrameLayout.LayoutParams(markerWidth, markerHeight)
        binding.interMarkerBackgroundView.layoutParams = FrameLayout.LayoutParams(markerWidth / 2, markerHeight / 2, Gravity.CENTER)
        binding.root.setSafeOnClickListener { onProductClickListener() }
        // The center coordinates become the left and top margins as given, so the marker's
        // top-left corner lands on that point.
        parentRelativeLayout.addView(binding.root, RelativeLayout.LayoutParams(markerWidth, markerHeight).apply {
            leftMargin = markerCenterX
            topMargin = markerCenterY
        })
    }

    private fun circle(color: Int, width: Int, height: Int) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
        setSize(width, height)
    }
}
