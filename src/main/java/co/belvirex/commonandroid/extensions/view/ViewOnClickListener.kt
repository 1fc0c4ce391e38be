/*
 * Wraps the action in SafeClickListener and installs it as the view's click listener, replacing
 * any previous one.
 */
package co.belvirex.commonandroid.extensions.view

import android.view.View
import co.belvirex.commonandroid.helpers.SafeClickListener

fun View.setSafeOnClickListener(action: () -> Unit) {
    val safeClickListener = SafeClickListener {
        action()
    }
    this.setOnClickListener(safeClickListener)
}
