/*
 * Row data for one wishlist in the removal selector, keeping its source Wishlist.
 */
package co.belvirex.app.wishlists.wishlistSelectorRemoveDialog

import co.belvirex.datamodel.models.wishlist.Wishlist

data class WishlistSelectorRemoveItem(
    val name: String,
    val imageUrl: String?,
    val itemCount: Int,
    val wishlist: Wishlist
)
