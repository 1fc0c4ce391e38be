/*
 * Binds one selector row, whose layout holds both a wishlist section and a create-new label. Each
 * bind shows one of them and hides the other, and it re-applies the theme colours. The row's click
 * reports the bound item to the callback the dialog passes in.
 */
package co.belvirex.app.wishlists.wishlistSelectorDialog

import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.wishlists.R
import co.belvirex.app.wishlists.databinding.ItemWishlistSelectorSelectionBinding
import co.belvirex.commonandroid.extensions.strings.underline
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import com.bumptech.glide.RequestManager

class WishlistSelectorItemViewHolder(
    private val glideManager: RequestManager,
    private val binding: ItemWishlistSelectorSelectionBinding,
    private val onItemSelected: (WishlistSelectorItem) -> Unit,
    private val themeV2Colors: ThemeV2Colors
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(wishlistSelectorItem: WishlistSelectorItem) = with(binding) {
        // Colours are set again on every bind rather than once per holder.
        setupTheme()
        // The listener is replaced on each bind, so a recycled holder reports its current item and
        // not the one it showed before.
        root.setSafeOnClickListener { onItemSelected(wishlistSelectorItem) }

        when (wishlistSelectorItem) {
            is WishlistSelectorItem.CreateWishlist -> {
                // Both sections are toggled explicitly because a holder may be reused between a
                // create row and a wishlist row.
                wishlistItem.gone()
                wishlistCreateNew.visible()
                wishlistCreateNew.text = ResourceRepository.getString(R.string.wishlist_selector_create_new)
                    .underline()
            }

            is WishlistSelectorItem.WishlistItem -> {
                wishlistCreateNew.gone()
                wishlistItem.visible()

                // Image
                if (wishlistSelectorItem.imageUrl.isNullOrEmpty()) {
                    wishlistIcon.setImageResource(R.drawable.ic_wishlist_default)
                } else {
                    wishlistIcon.setUrlWithOwner(glideManager, wishlistSelectorItem.imageUrl)
                }

                // Title
                wishlistTitleLabel.text = wishlistSelectorItem.name

                // Subtitle
                val itemCount = wishlistSelectorItem.itemCount
                // itemCount both picks the plural form and fills the format argument; in English,
                // 1 selects the singular entry and 3 the plural one, each with the number
                // inserted.
                wishlistSubtitleLabel.text =
                    root.context.resources.getQuantityString(
                        R.plurals.wishlists_wishlist_count,
                        itemCount,
                        itemCount,
                    )
            }
        }
    }

    private fun setupTheme() = with(binding) {
        root.context.apply {

            // Rows are tinted with the same modal background colour as the dialog and its list, so
            // they blend into the sheet.
            wishListDropdownContainer.backgroundTintList = ColorStateList.valueOf(
                themeV2Colors.modalBackgroundColor(this)
            )
            wishlistTitleLabel.setTextColor(themeV2Colors.primaryTextColor(this))
            wishlistSubtitleLabel.setTextColor(themeV2Colors.secondaryTextColor(this))
            wishlistCreateNew.setTextColor(themeV2Colors.buttonSecondaryTextColor(this))
            wishlistCreateNew.backgroundTintList = ColorStateList.valueOf(themeV2Colors.modalBackgroundColor(this))
            wishlistItem.backgroundTintList = ColorStateList.valueOf(themeV2Colors.modalBackgroundColor(this))
            divider.setBackgroundColor(themeV2Colors.dividingLinesColor(this))
        }
    }
}
