/*
 * Makes a loaded drawable the activity toolbar's navigation icon, applying setHeaderIconColor
 * first so the icon is already tinted when it is set.
 */
package co.belvirex.app

import android.graphics.drawable.Drawable
import co.belvirex.app.utils.extensions.setHeaderIconColor

internal class MainActivityHomeTitleBarClosure1x1x2x1(
    private val mainActivity: MainActivity
) : Function1<Drawable, Unit> {
    override fun invoke(image: Drawable) {
        val toolbar = mainActivity.binding.toolbar
        image.setHeaderIconColor()
        toolbar.navigationIcon = image
    }
}
