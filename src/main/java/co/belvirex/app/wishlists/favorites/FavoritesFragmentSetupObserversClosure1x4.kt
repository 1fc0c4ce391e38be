/*
 * Passes each share URL string to the fragment's buildUrlToShareObserver; the receiver must be a
 * FavoritesFragment.
 */
package co.belvirex.app.wishlists.favorites


internal class FavoritesFragmentSetupObserversClosure1x4(private val receiver: Any?) : Function1<String, Unit> {
    override fun invoke(url: String) {
        (receiver as FavoritesFragment).buildUrlToShareObserver(url)
    }
}
