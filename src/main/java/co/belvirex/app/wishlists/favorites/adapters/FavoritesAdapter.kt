/*
 * Backs a RecyclerView with FavoriteItem entries, building a share header or a product row by view
 * type. Setting items redraws the whole list, while deleteItem and replaceItem change single
 * positions. Binding the last product row tells scrollBottomListener that the end was reached, so
 * the caller can load more.
 */
package co.belvirex.app.wishlists.favorites.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.wishlists.favorites.listeners.FavoriteListener
import co.belvirex.app.wishlists.favorites.sealeds.FavoriteItem
import co.belvirex.app.wishlists.favorites.viewholders.FavoriteHeader
import co.belvirex.app.wishlists.favorites.viewholders.FavoriteItemViewHolder
import co.belvirex.commonui.listeners.ScrollBottomListener

import com.bumptech.glide.RequestManager

import java.util.ArrayList

class FavoritesAdapter(
    private val glideManager: RequestManager,
    private val listener: FavoriteListener,
    private val scrollBottomListener: ScrollBottomListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any assignment refreshes every row, so callers can swap in a whole new list.
     */
    var items: List<FavoriteItem> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FavoriteItem.SHARE -> {
                FavoriteHeader(parent, listener)
            }

            else -> FavoriteItemViewHolder(
                glideManager = glideManager,
                parent,
                listener
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A position outside the list falls back to the share header type instead of failing.
        return items.getOrNull(position)?.viewType ?: FavoriteItem.SHARE
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows take no data, so only product rows are bound here.
        if (holder is FavoriteItemViewHolder) {
            holder.bind(items.getOrNull(position) as? FavoriteItem.Item)
            // Runs on each bind of the last index, so scrolling back to the end calls it again.
            if (position == items.lastIndex) {
                scrollBottomListener.onBottomReached()
            }
        }
    }

    fun deleteItem(position: Int) {
        notifyItemRemoved(position)
        (items as MutableList).removeAt(position)
    }

    fun replaceItem(position: Int, favoriteItem: FavoriteItem.Item) {
        (items as MutableList)[position] = favoriteItem
        notifyItemChanged(position)
    }
}
