package co.belvirex.app.utils.extensions

import android.view.View
import android.view.ViewParent

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import co.belvirex.app.BelvirexBaseApplication

/**
 * Sets the theme's product image aspect ratio on this view's constraints, falling back to 2:3
 * when the configured ratio is missing or not supported.
 */
fun View.applyThemedProductImageAspectRatio() {
    val themesRepository =
        BelvirexBaseApplication.instance.repositoryComponent.themesRepository
    val aspectRatio =
        themesRepository
            .productImageConfiguration
            ?.aspectRatio
            ?.takeUnless {
                // The ratio is kept only when it is one of the supported ratios.
                val ratios = themesRepository.supportedAspectRatios
                ratios.contains(it).not()
            }
            ?.run {
                "H, $this"
            } ?: "H, 2:3"

    setConstraintAspectRatio(aspectRatio)
}

// Walks up the parents to the nearest ConstraintLayout and applies the ratio there
private fun View.setConstraintAspectRatio(ratio: String) {
    var viewParent: ViewParent = parent
    while (viewParent !is ConstraintLayout) {
        // Returns without change when no ancestor is a ConstraintLayout.
        viewParent = viewParent.parent ?: return
    }
    val layout = viewParent as ConstraintLayout
    val constraintSet = ConstraintSet()
    // Cloning keeps the layout's existing constraints, so only this view's ratio is replaced.
    constraintSet.clone(layout)
    constraintSet.setDimensionRatio(id, ratio)
    constraintSet.applyTo(layout)
}
