/*
 * Puts a loaded drawable into the held image view, then applies setHeaderIconColor to the view's
 * drawable, read back without a null check since one was just set.
 */
package co.belvirex.app

import android.graphics.drawable.Drawable
import android.widget.ImageView
import co.belvirex.app.utils.extensions.setHeaderIconColor

internal class MainActivityConfigureNavItemIconClosure1x2x1(private val imageView: ImageView) : Function1<Drawable, Unit> {
    override fun invoke(image: Drawable) {
        imageView.setImageDrawable(image)
        imageView.drawable.setHeaderIconColor()
    }
}
