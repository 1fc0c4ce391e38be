/*
 * Shows a mixed list of section headers and subscription cells in a RecyclerView. Each
 * SubscriptionItem reports its own viewType, which picks the holder class when rows are created;
 * binding then hands the item at that position to the holder through the base SubscriptionItem
 * type.
 */
package co.belvirex.app.subscriptions.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.subscriptions.utils.listeners.SubscriptionListener
import co.belvirex.app.subscriptions.utils.sealeds.SubscriptionItem
import co.belvirex.app.subscriptions.utils.viewholders.SubscriptionItemViewHolder
import co.belvirex.app.subscriptions.utils.viewholders.SubscriptionViewHolder
import co.belvirex.app.subscriptions.utils.viewholders.SubscriptionsHeaderViewHolder

class SubscriptionsAdapter(private val listener: SubscriptionListener) :
    RecyclerView.Adapter<SubscriptionItemViewHolder>() {

    var items: List<SubscriptionItem> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        items[position].viewType

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubscriptionItemViewHolder = when (viewType) {
        // Only HEADER gets a header holder; any other viewType, including CELL, falls to
        // SubscriptionViewHolder, which alone receives the listener.
        SubscriptionItem.HEADER -> SubscriptionsHeaderViewHolder(parent)
        else -> SubscriptionViewHolder(
            parent,
            listener
        )
    }

    override fun onBindViewHolder(holder: SubscriptionItemViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
