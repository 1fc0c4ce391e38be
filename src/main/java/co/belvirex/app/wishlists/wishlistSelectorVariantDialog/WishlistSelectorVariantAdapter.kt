/*
 * Builds the rows of a wishlist picker, where each row is either an existing wishlist or a
 * create-new entry. Assigning items loads the list into the ArrayAdapter's own storage. getView
 * and getDropDownView share one builder that inflates a row, applies ThemeV2Colors and shows the
 * section that matches the item variant. Wishlist images load through the injected Glide
 * RequestManager.
 */
package co.belvirex.app.wishlists.wishlistSelectorVariantDialog

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.annotation.LayoutRes

import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.wishlists.R
import co.belvirex.app.wishlists.databinding.ItemWishlistSelectorSelectionBinding
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

import com.bumptech.glide.RequestManager

internal class WishlistSelectorVariantAdapter(
    context: Context,
    private val glideManager: RequestManager,
    private val themeV2Colors: ThemeV2Colors
) :
    ArrayAdapter<WishlistSelectorVariantItem>(context, resource) {

    /**
     * Rows read items by position, so the setter keeps the adapter's internal list equal to it;
     * this way the row count matches the list that rows are read from.
     */
    var items: List<WishlistSelectorVariantItem> = listOf()
        set(value) {
            field = value
            clear()
            addAll(field)
        }

    companion object {
        /**
         * This lives in the companion so the constructor can pass it to the superclass before any
         * instance exists.
         */
        @LayoutRes
        private val resource = R.layout.item_wishlist_selector_selection
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        inflateAndBindView(position, convertView, parent)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View =
        inflateAndBindView(position, convertView, parent)

    private fun inflateAndBindView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // The row is inflated with attachToRoot false, so the caller that asked for the view
        // attaches it.
        val binding = ItemWishlistSelectorSelectionBinding.inflate(LayoutInflater.from(context), parent, false)
        val item = items[position]
        // Colors are set before the variant branch, so both sections are themed whichever one ends
        // up visible.
        setupTheme(binding)

        when (item) {
            is WishlistSelectorVariantItem.CreateWishlist -> {
                binding.wishlistItem.gone()
                binding.wishlistCreateNew.visible()
            }
            is WishlistSelectorVariantItem.WishlistItem -> {
                binding.wishlistCreateNew.gone()
                binding.wishlistItem.visible()
                // A null or empty URL, for example "", shows the bundled default icon.
                if (!item.imageUrl.isNullOrEmpty()) {
                    binding.wishlistIcon.setUrlWithOwner(glideManager, item.imageUrl)
                } else {
                    binding.wishlistIcon.setImageResource(R.drawable.ic_wishlist_default)
                }
                binding.wishlistTitleLabel.text = item.name
                // itemCount picks the plural form and also fills the number, so 1 gives the
                // singular string.
                binding.wishlistSubtitleLabel.text = context.resources.getQuantityString(
                    R.plurals.item_count, item.itemCount, item.itemCount
                )
            }
        }

        return binding.root
    }

    private fun setupTheme(binding: ItemWishlistSelectorSelectionBinding) {
        val backgroundColor = themeV2Colors.modalBackgroundColor(context)

        binding.wishListDropdownContainer.setBackgroundColor(backgroundColor)
        binding.wishlistItem.setBackgroundColor(backgroundColor)
        // A tint recolors the existing background drawable instead of replacing it.
        binding.wishlistCreateNew.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        binding.wishlistTitleLabel.setTextColor(themeV2Colors.primaryTextColor(context))
        binding.wishlistSubtitleLabel.setTextColor(themeV2Colors.secondaryTextColor(context))
        binding.divider.setBackgroundColor(themeV2Colors.dividingLinesColor(context))
        binding.wishlistCreateNew.setTextColor(themeV2Colors.buttonSecondaryTextColor(context))
    }
}
