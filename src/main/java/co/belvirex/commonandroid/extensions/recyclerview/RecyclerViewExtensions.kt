/*
 * Turns off change animations only when the item animator is a SimpleItemAnimator; any other
 * animator, or none, is left alone.
 */
package co.belvirex.commonandroid.extensions.recyclerview

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

fun RecyclerView.removeItemAnimator() {
    (itemAnimator as? SimpleItemAnimator)?.apply {
        supportsChangeAnimations = false
    }
}
