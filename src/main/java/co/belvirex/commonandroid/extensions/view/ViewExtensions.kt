/*
 * Animates a view's height open or shut by rewriting layoutParams.height on each animation frame
 * and requesting a new layout, and gives a view a spoken label for its click action. Expand
 * measures the target height first, starts from zero and ends at WRAP_CONTENT. Collapse shrinks
 * from the last measured height and hides the view on the final frame.
 */
package co.belvirex.commonandroid.extensions.view

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.annotation.StringRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

const val DEFAULT_EXPAND_ANIMATION_DURATION: Long = 500
const val FINAL_INTERPOLATED_TIME: Float = 1f

fun View.expandAnimation(duration: Long = DEFAULT_EXPAND_ANIMATION_DURATION) {
    // Measures against the parent's inner width so wrapping content gets its real height; with no
    // View parent, the width is left unconstrained.
    val widthSpec = (this.parent as? View)?.let {
        View.MeasureSpec.makeMeasureSpec((it.width - it.paddingLeft - it.paddingRight).coerceAtLeast(0), View.MeasureSpec.EXACTLY)
    } ?: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    this.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    val measuredHeight = this.measuredHeight

    // Height is zeroed before the view becomes visible, so the first layout shows nothing.
    this.layoutParams.height = 0
    this.visible()

    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // The final frame switches to WRAP_CONTENT so later content changes can resize the
            // view; before that, e.g. measuredHeight 200 at 0.5 gives 100.
            this@expandAnimation.layoutParams.height = if (interpolatedTime == FINAL_INTERPOLATED_TIME)
                ViewGroup.LayoutParams.WRAP_CONTENT
            else
                (measuredHeight * interpolatedTime).toInt()

            this@expandAnimation.requestLayout()
        }
    }

    animation.duration = duration

    this.startAnimation(animation)
}

/**
 * Simple helper method to hide the view with animation
 * This helper works properly:
 *
 * - only if the height of the view is set like "WRAP_CONTENT" in the xml
 * - don't use to hide the view if the current height is "WRAP_CONTENT"
 */
fun View.collapseAnimation(duration: Long = DEFAULT_EXPAND_ANIMATION_DURATION) {
    // Uses the height from the last measure pass; if the view was never measured, this is 0, the
    // height stays 0 and the view just ends up gone.
    val measuredHeight = this.measuredHeight

    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == FINAL_INTERPOLATED_TIME) {
                this@collapseAnimation.gone()
            } else {
                // Example: measuredHeight 300 at interpolatedTime 0.25 gives 300 - 75 = 225.
                this@collapseAnimation.layoutParams.height = measuredHeight - (measuredHeight * interpolatedTime).toInt()
                this@collapseAnimation.requestLayout()
            }
        }
    }

    animation.duration = duration

    this.startAnimation(animation)
}

fun View.setClickActionAccessibilityText(@StringRes resId: Int) {
    // Replaces any accessibility delegate already set on this view.
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // The label is resolved each time node info is built, from the host's current
            // resources.
            val customString = host.resources.getString(resId)
            val customClick = AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_CLICK,
                customString
            )
            info.addAction(customClick)
        }
    })
}
