/*
 * Passes each deleted item's position to the fragment's itemDeletedObserver; the receiver must be
 * a FavoritesFragment.
 */
package co.belvirex.app.wishlists.favorites


internal class FavoritesFragmentSetupObserversClosure1x7(private val receiver: Any?) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        (receiver as FavoritesFragment).itemDeletedObserver(position)
    }
}
