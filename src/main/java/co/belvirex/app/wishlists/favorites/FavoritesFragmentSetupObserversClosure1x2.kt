/*
 * Passes each show-or-hide flag to the fragment's showEmptyViewObserver; the receiver must be a
 * FavoritesFragment, or invoke throws.
 */
package co.belvirex.app.wishlists.favorites


internal class FavoritesFragmentSetupObserversClosure1x2(private val receiver: Any?) : Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        (receiver as FavoritesFragment).showEmptyViewObserver(show)
    }
}
