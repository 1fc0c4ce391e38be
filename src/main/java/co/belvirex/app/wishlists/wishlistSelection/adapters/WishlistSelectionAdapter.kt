/*
 * Shows a list of Wishlist objects kept in memory in a RecyclerView. setWishlists swaps the list
 * and redraws it, onCreateViewHolder inflates a row and passes it the shared click listener, and
 * onBindViewHolder binds each wishlist along with the total count.
 */
package co.belvirex.app.wishlists.wishlistSelection.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.wishlists.R
import co.belvirex.app.wishlists.wishlistSelection.listeners.WishlistSelectionClickListener
import co.belvirex.app.wishlists.wishlistSelection.viewholders.WishlistSelectionViewHolder
import co.belvirex.datamodel.models.wishlist.Wishlist

class WishlistSelectionAdapter(
    private val listener: WishlistSelectionClickListener,
) : RecyclerView.Adapter<WishlistSelectionViewHolder>() {
    private var wishlists: List<Wishlist> = emptyList()

    /**
     * Swaps in the whole list and calls notifyDataSetChanged, so every visible row is bound again;
     * nothing is diffed or animated.
     */
    fun setWishlists(value: List<Wishlist>) {
        wishlists = value

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): WishlistSelectionViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_wishlist_selection, viewGroup, false)
        return WishlistSelectionViewHolder(view, listener)
    }

    override fun getItemCount(): Int {
        return wishlists.size
    }

    override fun onBindViewHolder(holder: WishlistSelectionViewHolder, position: Int) {
        // Passing the list size lets the row decide whether to offer deletion.
        holder.bind(wishlists[position], wishlists.size)
    }

    fun getWishlists() = wishlists
}
