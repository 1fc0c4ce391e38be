/*
 * Adapts a fragment into a function that forwards each non-null String to
 * wishlistNamingErrorObserver.
 */
package co.belvirex.app.wishlists.wishlistNaming

internal class WishlistNamingFragmentSetUpObserversClosure1x4(
    private val receiver: WishlistNamingFragment
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        receiver.wishlistNamingErrorObserver(p1)
    }
}
