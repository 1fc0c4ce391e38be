/*
 * Passes each WishlistItemUpdatedData value unchanged to the fragment's editItemClickedObserver;
 * the receiver must be a FavoritesFragment, or invoke throws a cast exception.
 */
package co.belvirex.app.wishlists.favorites

import co.belvirex.app.wishlists.favorites.pokos.WishlistItemUpdatedData

internal class FavoritesFragmentSetupObserversClosure1x8(private val receiver: Any?) : Function1<WishlistItemUpdatedData, Unit> {
    override fun invoke(data: WishlistItemUpdatedData) {
        (receiver as FavoritesFragment).editItemClickedObserver(data)
    }
}
