/*
 * When invoked, passes the captured layer drawable to the captured callback, so the callback can
 * run later without arguments.
 */
package co.belvirex.app.utils.helpers

import android.graphics.drawable.LayerDrawable

internal class CartIconDrawableHelperBuildClosure2x1(
        private val onIconLoaded: (LayerDrawable) -> Unit,
        private val cartIconLayerDrawable: LayerDrawable
) : () -> Unit {

    override fun invoke() {
        onIconLoaded(cartIconLayerDrawable)
    }
}
