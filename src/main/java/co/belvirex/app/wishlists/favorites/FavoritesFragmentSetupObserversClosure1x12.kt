/*
 * Passes each cart item count to the fragment's cartItemCountObserver; the receiver must be a
 * FavoritesFragment.
 */
package co.belvirex.app.wishlists.favorites


internal class FavoritesFragmentSetupObserversClosure1x12(private val receiver: Any?) : Function1<Int, Unit> {
    override fun invoke(count: Int) {
        (receiver as FavoritesFragment).cartItemCountObserver(count)
    }
}
