/*
 * Shows WayToEarnExtra items whose tail can grow and shrink: bind sets the list and redraws it,
 * addItems appends and reports the insert, and dropLastItems cuts everything from an index on.
 * Holders pass clicks to the listener given here.
 */
package co.belvirex.app.loyalty.utils.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.loyalty.utils.viewholders.WayToEarnExtraViewHolder
import co.belvirex.commondomain.models.WayToEarnExtra

class WayToEarnExtraAdapter(private val itemClickListener: (String) -> Unit) : RecyclerView.Adapter<WayToEarnExtraViewHolder>() {

    private var items = mutableListOf<WayToEarnExtra>()

    fun bind(items: List<WayToEarnExtra>) {
        // Copied into a mutable list so later appends and removals don't touch the caller's list.
        this.items = items.toMutableList()
        notifyDataSetChanged()
    }

    fun addItems(newItems: List<WayToEarnExtra>) {
        if (newItems.isEmpty()) return
        val startPosition = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(startPosition, newItems.size)
    }

    /**
     * startPoint must lie in 0..size; with 5 items and startPoint 2, three items go and one range
     * of 3 is reported.
     */
    fun dropLastItems(startPoint: Int) {
        val numberOfItems = items.size
        items.subList(startPoint, numberOfItems).clear()
        notifyItemRangeRemoved(startPoint, numberOfItems - startPoint)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WayToEarnExtraViewHolder {
        return WayToEarnExtraViewHolder(parent, itemClickListener)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: WayToEarnExtraViewHolder, position: Int) {
        holder.wayToEarnExtra = (items[position])
    }
}
