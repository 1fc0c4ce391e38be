package co.belvirex.app.wishlists.favorites

import co.belvirex.app.wishlists.favorites.sealeds.FavoriteItem
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FavoritesFragmentSetupObserversClosure1x1(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    FavoritesFragment::class.java,
    "favoriteItemsObserver",
    "favoriteItemsObserver(Ljava/util/List;)V",
    0
), Function1<List<FavoriteItem>, Unit> {
    override fun invoke(items: List<FavoriteItem>) {
        (receiver as FavoritesFragment).favoriteItemsObserver(items)
    }
}
