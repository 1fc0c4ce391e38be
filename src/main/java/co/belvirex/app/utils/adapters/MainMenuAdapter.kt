/*
 * RecyclerView adapter for the main menu that picks a view holder kind from each item's viewType
 * and passes the item to that holder's bind. Assigning a new list redraws everything, and every
 * holder receives the same click listener.
 */
package co.belvirex.app.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.models.dashboard.sealeds.MenuItemHolder
import co.belvirex.app.utils.listeners.MainMenuItemClickListener
import co.belvirex.app.utils.viewholders.AppSwitcherSpinnerViewHolder
import co.belvirex.app.utils.viewholders.CountrySpinnerViewHolder
import co.belvirex.app.utils.viewholders.MainMenuViewHolder
import co.belvirex.app.utils.viewholders.TextMenuViewHolder

class MainMenuAdapter(
    private val listener: MainMenuItemClickListener,
) : RecyclerView.Adapter<MainMenuViewHolder>() {
    var items = listOf<MenuItemHolder>()
        set(value) {
            field = value
            // The whole list is redrawn because no diff is computed, so positions from the old
            // list mean nothing after an assignment.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainMenuViewHolder {
        return when (viewType) {
            // View type 0 gives a text row and 1 a country spinner. Any other value, unknown ones
            // included, falls through to the app switcher spinner rather than failing.
            0 -> TextMenuViewHolder(parent, listener)
            1 -> CountrySpinnerViewHolder(parent, listener)
            else -> AppSwitcherSpinnerViewHolder(parent, listener)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MainMenuViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }
}
