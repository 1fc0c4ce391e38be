/*
 * Adapts a fragment into a function that passes each Boolean flag unchanged to
 * progressDialogObserver.
 */
package co.belvirex.app.wishlists.wishlistNaming

internal class WishlistNamingFragmentSetUpObserversClosure1x3(
    private val receiver: WishlistNamingFragment
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        receiver.progressDialogObserver(p1)
    }
}
