/*
 * Passes each error string to the fragment's favoriteProductErrorObserver; invoking it throws
 * unless the receiver is a FavoritesFragment.
 */
package co.belvirex.app.wishlists.favorites


internal class FavoritesFragmentSetupObserversClosure1x11(private val receiver: Any?) : Function1<String, Unit> {
    override fun invoke(error: String) {
        (receiver as FavoritesFragment).favoriteProductErrorObserver(error)
    }
}
