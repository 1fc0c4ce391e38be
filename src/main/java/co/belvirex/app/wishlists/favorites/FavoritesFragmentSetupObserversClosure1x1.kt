/*
 * Forwards each list of favorite items to the fragment's favoriteItemsObserver; the receiver must
 * be a FavoritesFragment.
 */
package co.belvirex.app.wishlists.favorites

import co.belvirex.app.wishlists.favorites.sealeds.FavoriteItem

internal class FavoritesFragmentSetupObserversClosure1x1(private val receiver: Any?) : Function1<List<FavoriteItem>, Unit> {
    override fun invoke(items: List<FavoriteItem>) {
        (receiver as FavoritesFragment).favoriteItemsObserver(items)
    }
}
