/*
 * Binds one row of a wishlist picker used for removing a product, showing the wishlist's icon,
 * name and item count. Each bind first re-applies theme colours, then swaps the shared layout into
 * its plain list-row form by hiding the create-new row. Tapping the row hands the bound item to
 * the callback passed in by the creator of the holder.
 */
package co.belvirex.app.wishlists.wishlistSelectorRemoveDialog

import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.wishlists.R
import co.belvirex.app.wishlists.databinding.ItemWishlistSelectorSelectionBinding
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import com.bumptech.glide.RequestManager

class WishlistSelectorRemoveItemViewHolder(
    private val glideManager: RequestManager,
    private val binding: ItemWishlistSelectorSelectionBinding,
    private val onItemSelected: (item: WishlistSelectorRemoveItem) -> Unit,
    private val themeV2Colors: ThemeV2Colors,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Everything is set again on every call, including the click listener, so a recycled view
     * never keeps the previous wishlist's click target or content.
     */
    fun bind(item: WishlistSelectorRemoveItem) {
        setupTheme()

        binding.root.setSafeOnClickListener {
            onItemSelected(item)
        }

        // The layout also holds a create-new row; this holder always hides it and shows the item
        // row, whatever state the recycled view was in.
        binding.wishlistCreateNew.gone()
        binding.wishlistItem.visible()

        // A null or empty URL shows the bundled default icon, and any other value is loaded
        // through Glide.
        if (item.imageUrl.isNullOrEmpty()) {
            binding.wishlistIcon.setImageResource(R.drawable.ic_wishlist_default)
        } else {
            binding.wishlistIcon.setUrlWithOwner(glideManager, item.imageUrl)
        }

        binding.wishlistTitleLabel.text = item.name

        // The count both selects the plural form and fills it in, so in English a count of 1 takes
        // the "one" form and 0 or 3 take the "other" form.
        with(item.itemCount) {
            binding.wishlistSubtitleLabel.text = binding.root.context.resources.getQuantityString(
                R.plurals.wishlist_item_count,
                this,
                this
            )
        }
    }

    /**
     * A single background tint list is built once and shared by the container, the create-new row
     * and the item row, so all three match the modal background.
     */
    private fun setupTheme() {
        val context = binding.root.context

        with(binding) {
            val backgroundColorStateList =
                ColorStateList.valueOf(themeV2Colors.modalBackgroundColor(context))

            wishListDropdownContainer.backgroundTintList = backgroundColorStateList

            wishlistTitleLabel.setTextColor(themeV2Colors.primaryTextColor(context))

            wishlistSubtitleLabel.setTextColor(themeV2Colors.secondaryTextColor(context))

            wishlistCreateNew.setTextColor(themeV2Colors.buttonSecondaryTextColor(context))

            wishlistCreateNew.backgroundTintList = backgroundColorStateList

            wishlistItem.backgroundTintList = backgroundColorStateList

            divider.setBackgroundColor(themeV2Colors.dividingLinesColor(context))
        }
    }
}
