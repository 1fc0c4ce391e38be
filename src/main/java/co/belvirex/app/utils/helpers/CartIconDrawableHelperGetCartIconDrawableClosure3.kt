/*
 * Loads an icon from a web address and passes the drawable to the callback. If loading fails, it
 * looks up the local fallback resource instead and passes that to the same callback. The callback
 * is therefore reached by one of two routes.
 */
package co.belvirex.app.utils.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import co.belvirex.commonui.utils.glide.DrawableCustomTarget

internal class CartIconDrawableHelperGetCartIconDrawableClosure3(
    private val context: Context,
    private val iconSizeInPixels: Int,
    private val onIconLoaded: (iconDrawable: Drawable) -> Unit
) : (String, Int) -> Unit {

    override fun invoke(iconUrl: String, fallbackIconRes: Int) {
        // iconSizeInPixels is passed twice, for example 48 and 48. If the fallback lookup returns
        // null, the callback is never called.
        DrawableCustomTarget.loadWebIcon(
            context,
            iconUrl,
            iconSizeInPixels,
            iconSizeInPixels,
            { iconDrawable ->
                onIconLoaded(iconDrawable)
            },
            onLoadFailed = {
                ContextCompat.getDrawable(context, fallbackIconRes)?.let(onIconLoaded)
            }
        )
    }
}
