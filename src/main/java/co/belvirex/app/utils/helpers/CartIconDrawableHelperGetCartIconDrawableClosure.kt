/*
 * A single shared object that ignores any drawable passed to it and holds no state.
 */
package co.belvirex.app.utils.helpers

import android.graphics.drawable.Drawable

internal object CartIconDrawableHelperGetCartIconDrawableClosure : (Drawable) -> Unit {

    override fun invoke(iconLoaded: Drawable) {
        // No-op
    }
}
