package co.belvirex.commonandroid.extensions.view

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Shows the view when [visible] is true, else takes it out of the layout ([View.GONE]).
 */
fun View.setVisible(visible: Boolean) {
    if (visible) visible() else gone()
}

var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    @JvmName("updateIsVisible")
    set(value) = setVisible(value)
