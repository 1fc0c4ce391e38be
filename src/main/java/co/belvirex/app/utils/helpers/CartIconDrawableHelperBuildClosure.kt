/*
 * A single shared object that accepts a loaded layer drawable and does nothing with it.
 */
package co.belvirex.app.utils.helpers

import android.graphics.drawable.LayerDrawable

internal object CartIconDrawableHelperBuildClosure : (LayerDrawable) -> Unit {

    override fun invoke(iconLoaded: LayerDrawable) {
        // No-op
    }
}
