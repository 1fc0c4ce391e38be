/*
 * Rows of a wishlist picker: one create-wishlist entry, or a wishlist with its name, image, item
 * count and selection state.
 */
package co.belvirex.app.wishlists.wishlistSelectorVariantDialog

import co.belvirex.datamodel.models.wishlist.Wishlist

sealed class WishlistSelectorVariantItem {
  object CreateWishlist : WishlistSelectorVariantItem()

  data class WishlistItem(
    val name: String,
    val imageUrl: String?,
    val itemCount: Int,
    val selected: Boolean,
    val wishlist: Wishlist,
  ) : WishlistSelectorVariantItem()
}
