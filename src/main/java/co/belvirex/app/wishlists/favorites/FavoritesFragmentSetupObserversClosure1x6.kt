/*
 * Passes each items count to the fragment's itemsCountObserver; the receiver must be a
 * FavoritesFragment.
 */
package co.belvirex.app.wishlists.favorites


internal class FavoritesFragmentSetupObserversClosure1x6(private val receiver: Any?) : Function1<Int, Unit> {
    override fun invoke(count: Int) {
        (receiver as FavoritesFragment).itemsCountObserver(count)
    }
}
