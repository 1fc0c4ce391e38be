package co.belvirex.app.wishlists.favorites

import kotlin.jvm.internal.FunctionReferenceImpl

internal class FavoritesFragmentSetupObserversClosure1x11(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    FavoritesFragment::class.java,
    "favoriteProductErrorObserver",
    "favoriteProductErrorObserver(Ljava/lang/String;)V",
    0
), Function1<String, Unit> {
    override fun invoke(error: String) {
        (receiver as FavoritesFragment).favoriteProductErrorObserver(error)
    }
}
