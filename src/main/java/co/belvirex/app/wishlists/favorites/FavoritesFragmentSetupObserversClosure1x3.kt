/*
 * Passes each in-progress flag to the fragment's progressObserver; the receiver must be a
 * FavoritesFragment, or invoke throws.
 */
package co.belvirex.app.wishlists.favorites


internal class FavoritesFragmentSetupObserversClosure1x3(private val receiver: Any?) : Function1<Boolean, Unit> {
    override fun invoke(inProgress: Boolean) {
        (receiver as FavoritesFragment).progressObserver(inProgress)
    }
}
