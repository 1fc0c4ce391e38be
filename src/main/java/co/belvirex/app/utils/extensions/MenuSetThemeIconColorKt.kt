/*
 * Applies the header icon tint to every menu item icon, skipping items without one.
 */
package co.belvirex.app.utils.extensions

import android.view.Menu

fun Menu.setHeaderIconColor() {
    (0 until size()).forEach {
        getItem(it)?.icon?.setHeaderIconColor()
    }
}
