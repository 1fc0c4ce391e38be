/*
 * Passes each selected wishlist name to the fragment's selectedWishlistNameObserver; a receiver
 * that is not a FavoritesFragment makes invoke throw.
 */
package co.belvirex.app.wishlists.favorites


internal class FavoritesFragmentSetupObserversClosure1x13(private val receiver: Any?) : Function1<String, Unit> {
    override fun invoke(name: String) {
        (receiver as FavoritesFragment).selectedWishlistNameObserver(name)
    }
}
