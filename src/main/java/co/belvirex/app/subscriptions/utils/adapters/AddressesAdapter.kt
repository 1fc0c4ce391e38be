/*
 * Feeds AddressItem values into a RecyclerView, building each AddressViewHolder with the shared
 * listener and binding each row to its item by position.
 */
package co.belvirex.app.subscriptions.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.subscriptions.utils.listeners.AddressListener
import co.belvirex.app.subscriptions.utils.pokos.AddressItem
import co.belvirex.app.subscriptions.utils.viewholders.AddressViewHolder

internal class AddressesAdapter(val listener: AddressListener) :
    RecyclerView.Adapter<AddressViewHolder>() {

    /**
     * Assigning a new list redraws every row at once, with no diffing; this setter is the only
     * path that refreshes the view.
     */
    var items: List<AddressItem> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder =
        AddressViewHolder(
            parent,
            listener
        )

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
