package co.belvirex.app.wishlists.favorites

import kotlin.jvm.internal.FunctionReferenceImpl

internal class FavoritesFragmentSetupObserversClosure1x10(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        FavoritesFragment::class.java,
        "confirmDeleteWishlistClickedObserver",
        "confirmDeleteWishlistClickedObserver()V",
        0
    ), Function0<Unit> {
    override fun invoke() {
        (receiver as FavoritesFragment).confirmDeleteWishlistClickedObserver()
    }
}
