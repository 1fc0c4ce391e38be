/*
 * Passes each pair of an Int and an edited FavoriteItem.Item to the fragment's itemEditedObserver
 * as one value; the receiver must be a FavoritesFragment.
 */
package co.belvirex.app.wishlists.favorites

import co.belvirex.app.wishlists.favorites.sealeds.FavoriteItem

internal class FavoritesFragmentSetupObserversClosure1x9(private val receiver: Any?) : Function1<Pair<Int, FavoriteItem.Item>, Unit> {
    override fun invoke(editedItem: Pair<Int, FavoriteItem.Item>) {
        (receiver as FavoritesFragment).itemEditedObserver(editedItem)
    }
}
