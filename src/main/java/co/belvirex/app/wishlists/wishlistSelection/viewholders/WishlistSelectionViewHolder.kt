/*
 * Draws one wishlist row. bind sets the name and a plural item count, connects the row tap and an
 * options popup menu to the shared listener, and then applies theme colours. The menu offers
 * delete only when more than one wishlist exists.
 */
package co.belvirex.app.wishlists.wishlistSelection.viewholders

import android.content.res.ColorStateList
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.wishlists.R
import co.belvirex.app.wishlists.databinding.ItemWishlistSelectionBinding
import co.belvirex.app.wishlists.wishlistSelection.listeners.WishlistSelectionClickListener
import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonandroid.extensions.menu.setMenuItemTextColor
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyModalTheme
import co.belvirex.datamodel.models.wishlist.Wishlist

class WishlistSelectionViewHolder(
    view: View, private val listener: WishlistSelectionClickListener,
) : RecyclerView.ViewHolder(view) {

    val binding = ItemWishlistSelectionBinding.bind(view)

    private val wishlistNameView = binding.wishlistSelectionWishlistTitle
    private val wishlistItemCountView = binding.wishlistSelectionItemCount

    /**
     * Read from the application's themes component once, when the holder is built.
     */
    val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors

    /**
     * numberOfWishlists is the adapter's list size. For example, 1 leaves only edit in the menu,
     * while 2 or more keeps delete and shows it in red.
     */
    fun bind(wishlist: Wishlist, numberOfWishlists: Int) {
        val itemCount = wishlist.items.size

        wishlistNameView.text = wishlist.listName

        // set up menu
        setUpItemOptions(wishlist, (numberOfWishlists > 1))

        // set on click listener.
        itemView.setOnClickListener { listener.onWishlistClicked(wishlist) }

        // set number of items in the list
        wishlistItemCountView.text = itemView.resources.getQuantityString(R.plurals.item_count, itemCount, itemCount)

        setupTheme()
    }

    private fun setupTheme() {
        with(binding) {
            val context = root.context
            // One modal background colour tints both the items layout and the image layout.
            val backgroundColorStateList = ColorStateList.valueOf(themeV2Colors.modalBackgroundColor(context))

            wishlistCard.applyModalTheme(themeV2Colors)
            wishItemsLayout.backgroundTintList = backgroundColorStateList

            listItemImageLayout.backgroundTintList = backgroundColorStateList

            wishlistSelectionWishlistTitle.setTextColor(themeV2Colors.primaryTextColor(context))

            wishlistSelectionItemCount.setTextColor(themeV2Colors.secondaryTextColor(context))

            wishlistOptionsBtn.setColor(themeV2Colors.iconsPrimaryColor(context))
        }
    }

    private fun setUpItemOptions(wishlist: Wishlist, deletable: Boolean) {
        val context = itemView.context
        // A new PopupMenu, anchored to the options button, is built on every bind, so a recycled
        // holder's menu always matches the wishlist it was last bound to.
        val menu = PopupMenu(context, binding.wishlistOptionsBtn)
        menu.inflate(R.menu.menu_wishlist_item)

        if (deletable) {
            // findItem is used without a null check, so the inflated menu resource must contain
            // favoriteDeleteList.
            val deleteMenuItem = menu.menu.findItem(R.id.favoriteDeleteList)
            deleteMenuItem.setMenuItemTextColor(context, R.color.red)
        } else {
            // remove the delete menu item if this is the only wishlist
            menu.menu.removeItem(R.id.favoriteDeleteList)
        }

        // Returns true when edit or delete was handled and false for any other item id, which
        // leaves that click unconsumed.
        menu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.favoriteEditName -> listener.onItemEditClicked(wishlist)
                R.id.favoriteDeleteList -> listener.onItemDeleteClicked(wishlist)
                else -> return@setOnMenuItemClickListener false
            }

            return@setOnMenuItemClickListener true
        }

        // Each bind replaces the button's click listener, so a tap opens only the menu from the
        // most recent bind.
        binding.wishlistOptionsBtn.setOnClickListener {
            menu.show()
        }
    }
}
