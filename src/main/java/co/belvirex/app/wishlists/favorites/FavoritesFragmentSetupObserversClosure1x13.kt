package co.belvirex.app.wishlists.favorites

import kotlin.jvm.internal.FunctionReferenceImpl

internal class FavoritesFragmentSetupObserversClosure1x13(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    FavoritesFragment::class.java,
    "selectedWishlistNameObserver",
    "selectedWishlistNameObserver(Ljava/lang/String;)V",
    0
), Function1<String, Unit> {
    override fun invoke(name: String) {
        (receiver as FavoritesFragment).selectedWishlistNameObserver(name)
    }
}
