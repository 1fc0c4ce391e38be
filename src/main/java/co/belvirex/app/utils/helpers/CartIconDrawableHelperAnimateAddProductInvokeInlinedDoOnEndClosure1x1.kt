/*
 * An animator listener that puts the given cart icon back on the floating action button once an
 * animation ends. Start, repeat and cancel events are ignored.
 */
package co.belvirex.app.utils.helpers

import android.animation.Animator
import android.graphics.drawable.LayerDrawable
import com.google.android.material.floatingactionbutton.FloatingActionButton

class CartIconDrawableHelperAnimateAddProductInvokeInlinedDoOnEndClosure1x1(
        private val floatingActionButton: FloatingActionButton,
        private val cartIconDrawable: LayerDrawable
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator?) {
        // No-op
    }

    override fun onAnimationRepeat(animation: Animator?) {
        // No-op
    }

    override fun onAnimationEnd(animation: Animator?) {
        floatingActionButton.setImageDrawable(cartIconDrawable)
    }

    /**
     * Android animators also report an end after a cancel, so onAnimationEnd still restores the
     * icon after a cancelled run.
     */
    override fun onAnimationCancel(animation: Animator?) {
        // No-op
    }

}
