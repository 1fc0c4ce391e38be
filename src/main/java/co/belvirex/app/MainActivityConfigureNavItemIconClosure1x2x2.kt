/*
 * Puts the fixed fallback icon resource into the held image view and applies setHeaderIconColor
 * when the view then has a drawable.
 */
package co.belvirex.app

import android.widget.ImageView
import co.belvirex.app.utils.extensions.setHeaderIconColor

internal class MainActivityConfigureNavItemIconClosure1x2x2(
    private val imageView: ImageView,
    private val fallbackIconRes: Int
) : () -> Unit {
    override fun invoke() {
        imageView.setImageResource(fallbackIconRes)
        imageView.drawable?.setHeaderIconColor()
    }
}
