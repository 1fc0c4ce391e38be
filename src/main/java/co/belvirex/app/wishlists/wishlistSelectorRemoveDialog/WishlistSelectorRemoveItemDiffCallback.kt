/*
 * DiffUtil callback for the remove-from-wishlist list: two rows are the same item when their
 * wishlist ids match, and unchanged when the rows are equal.
 */
package co.belvirex.app.wishlists.wishlistSelectorRemoveDialog

import androidx.recyclerview.widget.DiffUtil

class WishlistSelectorRemoveItemDiffCallback : DiffUtil.ItemCallback<WishlistSelectorRemoveItem>() {

    override fun areItemsTheSame(oldItem: WishlistSelectorRemoveItem, newItem: WishlistSelectorRemoveItem): Boolean =
        oldItem.wishlist.listId == newItem.wishlist.listId

    override fun areContentsTheSame(oldItem: WishlistSelectorRemoveItem, newItem: WishlistSelectorRemoveItem): Boolean =
        oldItem == newItem
}
