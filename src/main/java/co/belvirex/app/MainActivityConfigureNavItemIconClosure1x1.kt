/*
 * Puts an icon resource into the held image view, then applies setHeaderIconColor to it, skipping
 * the tint if no drawable results.
 */
package co.belvirex.app

import android.widget.ImageView
import co.belvirex.app.utils.extensions.setHeaderIconColor

internal class MainActivityConfigureNavItemIconClosure1x1(private val imageView: ImageView) : Function1<Int, Unit> {
    override fun invoke(resId: Int) {
        imageView.setImageResource(resId)
        imageView.drawable?.setHeaderIconColor()
    }
}
