/*
 * Looks up a drawable by its resource id and passes it to the callback. If
 * ContextCompat.getDrawable returns null, the callback is not called at all.
 */
package co.belvirex.app.utils.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

internal class CartIconDrawableHelperGetCartIconDrawableClosure2(
    private val context: Context,
    private val onIconLoaded: (iconDrawable: Drawable) -> Unit
) : (Int) -> Unit {

    override fun invoke(iconResId: Int) {
        ContextCompat.getDrawable(context, iconResId)?.let(onIconLoaded)
    }
}
