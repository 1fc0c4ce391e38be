/*
 * Callbacks for a wishlist row: a tap on the row itself, and the edit or delete choice from its
 * options menu.
 */
package co.belvirex.app.wishlists.wishlistSelection.listeners

import co.belvirex.datamodel.models.wishlist.Wishlist

interface WishlistSelectionClickListener {
    fun onWishlistClicked(wishlist: Wishlist)
    fun onItemEditClicked(wishlist: Wishlist)
    fun onItemDeleteClicked(wishlist: Wishlist)
}
