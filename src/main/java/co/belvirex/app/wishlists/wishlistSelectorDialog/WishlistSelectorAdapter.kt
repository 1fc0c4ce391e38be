/*
 * Lists wishlist entries for a selector dialog through ListAdapter, which compares submitted lists
 * using WishlistSelectorItemDiffCallback. Each holder gets its own inflated row binding, plus the
 * shared Glide request manager, selection callback and theme colours.
 */
package co.belvirex.app.wishlists.wishlistSelectorDialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import co.belvirex.app.wishlists.databinding.ItemWishlistSelectorSelectionBinding
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import com.bumptech.glide.RequestManager

class WishlistSelectorAdapter(
    private val glideManager: RequestManager,
    private val onItemSelected: (WishlistSelectorItem) -> Unit,
    private val themeV2Colors: ThemeV2Colors
) : ListAdapter<WishlistSelectorItem, WishlistSelectorItemViewHolder>(
    WishlistSelectorItemDiffCallback()
) {

    /**
     * viewType is ignored, so every row uses the same holder and layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishlistSelectorItemViewHolder {
        return WishlistSelectorItemViewHolder(
            glideManager = glideManager,
            binding = ItemWishlistSelectorSelectionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            onItemSelected = onItemSelected,
            themeV2Colors = themeV2Colors
        )
    }

    /**
     * getItem reads from the list most recently submitted to the ListAdapter, and the holder does
     * all of the binding.
     */
    override fun onBindViewHolder(viewHolder: WishlistSelectorItemViewHolder, position: Int) {
        val item = getItem(position)
        viewHolder.bind(item)
    }
}
