/*
 * Binds one wishlist to the selection callback, giving a no-argument click handler that reports
 * that wishlist.
 */
package co.belvirex.commonuicompose.components

import co.belvirex.commonuicompose.data.WishList

internal class ModalsWishlistModalContentClosure1x2x1x2x1(
    private val onWishlistClicked: (WishList) -> Unit,
    private val wishlist: WishList,
) : Function0<Unit> {
    override fun invoke() {
        onWishlistClicked(wishlist)
    }
}
