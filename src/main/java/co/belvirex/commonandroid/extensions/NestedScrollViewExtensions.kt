/*
 * Turns scroll-change callbacks into a direction plus a flag saying whether the matching end is
 * reached; when scrollY is unchanged, no callback runs. The bottom end is reached when scrollY
 * equals child height minus view height, e.g. child 1500 and view 600 give 900.
 */
package co.belvirex.commonandroid.extensions

import androidx.core.widget.NestedScrollView
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

/**
 * Observe NestedScrollView scroll events
 */
fun NestedScrollView.onScrolled(onScroll: (NestedScrollDirection, isLimitReached: Boolean) -> Unit) {
    setOnScrollChangeListener { view: NestedScrollView, _, scrollY, _, oldScrollY ->
        val childHeight = view?.getChildAt(0)?.measuredHeight
        val isLimitBottomReached = (scrollY == childHeight.orZero() - view?.measuredHeight.orZero())
        val isLimitTopReached = (scrollY == 0)

        if (scrollY > oldScrollY) {
            onScroll(NestedScrollDirection.BOTTOM, isLimitBottomReached)
        }

        if (scrollY < oldScrollY) {
            onScroll(NestedScrollDirection.TOP, isLimitTopReached)
        }
    }
}
