/*
 * Sets each layer drawable it is passed as the floating action button's image, replacing whatever
 * the button showed before. The class keeps no state beyond the button.
 */
package co.belvirex.app.utils.helpers

import android.graphics.drawable.LayerDrawable
import com.google.android.material.floatingactionbutton.FloatingActionButton

internal class CartIconDrawableHelperAnimateAddProductClosure1x1x1(
    private val floatingActionButton: FloatingActionButton
) : (LayerDrawable) -> Unit {
    override fun invoke(animationFrameDrawable: LayerDrawable) {
        floatingActionButton.setImageDrawable(animationFrameDrawable)
    }
}
