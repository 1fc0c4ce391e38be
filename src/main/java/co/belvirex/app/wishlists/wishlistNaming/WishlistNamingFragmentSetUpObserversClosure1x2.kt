/*
 * Adapts a fragment into a function that hands each Wishlist it receives straight to
 * wishlistUpdatedObserver.
 */
package co.belvirex.app.wishlists.wishlistNaming

import co.belvirex.datamodel.models.wishlist.Wishlist

internal class WishlistNamingFragmentSetUpObserversClosure1x2(
    private val receiver: WishlistNamingFragment
) : Function1<Wishlist, Unit> {
    override fun invoke(p1: Wishlist) {
        receiver.wishlistUpdatedObserver(p1)
    }
}
