/*
 * Calls the fragment's confirmDeleteWishlistClickedObserver when invoked; the receiver must be a
 * FavoritesFragment, or the cast throws.
 */
package co.belvirex.app.wishlists.favorites


internal class FavoritesFragmentSetupObserversClosure1x10(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        (receiver as FavoritesFragment).confirmDeleteWishlistClickedObserver()
    }
}
