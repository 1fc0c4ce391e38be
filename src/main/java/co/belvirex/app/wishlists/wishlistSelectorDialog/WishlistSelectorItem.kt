/*
 * Row models for the wishlist selector: an existing wishlist with its display data, or the single
 * create-new entry.
 */
package co.belvirex.app.wishlists.wishlistSelectorDialog

import co.belvirex.datamodel.models.wishlist.Wishlist

sealed class WishlistSelectorItem {

    data class WishlistItem(
        val name: String,
        val imageUrl: String?,
        val itemCount: Int,
        val wishlist: Wishlist
    ) : WishlistSelectorItem()

    object CreateWishlist : WishlistSelectorItem()
}
