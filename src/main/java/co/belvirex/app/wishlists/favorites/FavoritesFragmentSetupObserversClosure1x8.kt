package co.belvirex.app.wishlists.favorites

import co.belvirex.app.wishlists.favorites.pokos.WishlistItemUpdatedData
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FavoritesFragmentSetupObserversClosure1x8(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    FavoritesFragment::class.java,
    "editItemClickedObserver",
    "editItemClickedObserver(Lco/belvirex/app/wishlists/favorites/pokos/WishlistItemUpdatedData;)V",
    0
), Function1<WishlistItemUpdatedData, Unit> {
    override fun invoke(data: WishlistItemUpdatedData) {
        (receiver as FavoritesFragment).editItemClickedObserver(data)
    }
}
