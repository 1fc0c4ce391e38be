/*
 * Adapts a fragment into a function that passes each nullable String, including null, to
 * wishlistNameObserver.
 */
package co.belvirex.app.wishlists.wishlistNaming

internal class WishlistNamingFragmentSetUpObserversClosure1x1(
    private val receiver: WishlistNamingFragment
) : Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        receiver.wishlistNameObserver(p1)
    }
}
