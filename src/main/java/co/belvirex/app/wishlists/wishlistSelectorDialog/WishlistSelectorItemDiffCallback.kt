/*
 * DiffUtil callback for the wishlist selector list. Wishlist rows match by list id, any other row
 * matches only when it is the same instance, and contents are compared by equality.
 */
package co.belvirex.app.wishlists.wishlistSelectorDialog

import androidx.recyclerview.widget.DiffUtil

class WishlistSelectorItemDiffCallback : DiffUtil.ItemCallback<WishlistSelectorItem>() {

    override fun areItemsTheSame(oldItem: WishlistSelectorItem, newItem: WishlistSelectorItem): Boolean =
        if (oldItem is WishlistSelectorItem.WishlistItem && newItem is WishlistSelectorItem.WishlistItem) {
            oldItem.wishlist.listId == newItem.wishlist.listId
        } else {
            oldItem === newItem
        }

    override fun areContentsTheSame(oldItem: WishlistSelectorItem, newItem: WishlistSelectorItem): Boolean =
        oldItem == newItem
}
