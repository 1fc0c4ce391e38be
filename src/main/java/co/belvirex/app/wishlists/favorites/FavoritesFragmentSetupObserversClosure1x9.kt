package co.belvirex.app.wishlists.favorites

import co.belvirex.app.wishlists.favorites.sealeds.FavoriteItem
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FavoritesFragmentSetupObserversClosure1x9(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        FavoritesFragment::class.java,
        "itemEditedObserver",
        "itemEditedObserver(Lkotlin/Pair;)V",
        0
    ), Function1<Pair<Int, FavoriteItem.Item>, Unit> {
    override fun invoke(editedItem: Pair<Int, FavoriteItem.Item>) {
        (receiver as FavoritesFragment).itemEditedObserver(editedItem)
    }
}
