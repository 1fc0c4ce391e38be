/*
 * Attaches ScrollListener instances to a RecyclerView, either forwarding every scroll event or
 * running an action when a downward scroll reaches the list's end.
 */
package co.belvirex.commonandroid.extensions.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

fun RecyclerView.onScrolled(callback: (recyclerView: RecyclerView, dx: Int, dy: Int) -> Unit) {
    this.addOnScrollListener(ScrollListener(callback))
}

fun RecyclerView.endOfListReachedListener(
    layoutManager: LinearLayoutManager,
    action: () -> Unit
) {
    ScrollListener { _, _, dy ->
        if (dy <= 0) return@ScrollListener

        val visibleItemCount = layoutManager.childCount
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        // With 5 children visible from position 15 and 20 items, 5 + 15 >= 20 fires the action; a
        // first position of -1 means no item is laid out. The action fires again on each later
        // downward scroll that passes this check.
        if (
            visibleItemCount + firstVisibleItem >= adapter?.itemCount.orZero() &&
            firstVisibleItem >= 0
        ) {
            action.invoke()
        }
    }.also { addOnScrollListener(it) }
}
