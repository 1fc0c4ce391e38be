/*
 * Turns a list of WishlistSelectorRemoveItem into rows of the wishlist removal selector. Each row
 * inflates its own layout binding and gets a view holder that shares this adapter's image loader,
 * click callback and theme colours. ListAdapter compares each submitted list with
 * WishlistSelectorRemoveItemDiffCallback to decide which rows change.
 */
package co.belvirex.app.wishlists.wishlistSelectorRemoveDialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import co.belvirex.app.wishlists.databinding.ItemWishlistSelectorSelectionBinding
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import com.bumptech.glide.RequestManager

class WishlistSelectorRemoveAdapter(
    private val glideManager: RequestManager,
    private val onItemSelected: (WishlistSelectorRemoveItem) -> Unit,
    private val themeV2Colors: ThemeV2Colors,
) : ListAdapter<WishlistSelectorRemoveItem, WishlistSelectorRemoveItemViewHolder>(
    WishlistSelectorRemoveItemDiffCallback()
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WishlistSelectorRemoveItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemWishlistSelectorSelectionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return WishlistSelectorRemoveItemViewHolder(
            glideManager,
            binding,
            onItemSelected,
            themeV2Colors
        )
    }

    override fun onBindViewHolder(viewHolder: WishlistSelectorRemoveItemViewHolder, position: Int) {
        viewHolder.bind(getItem(position))
    }
}
