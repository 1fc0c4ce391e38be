/*
 * Adapts a lambda to RecyclerView.OnScrollListener and passes on each onScrolled call after the
 * base implementation runs; scroll state changes are not forwarded.
 */
package co.belvirex.commonandroid.extensions.recyclerview

import androidx.recyclerview.widget.RecyclerView

class ScrollListener(
    private val callback: (recyclerView: RecyclerView, dx: Int, dy: Int) -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        callback.invoke(recyclerView, dx, dy)
    }
}
