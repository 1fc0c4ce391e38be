package co.belvirex.app.wishlists.favorites

import kotlin.jvm.internal.FunctionReferenceImpl

internal class FavoritesFragmentSetupObserversClosure1x12(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    FavoritesFragment::class.java,
    "cartItemCountObserver",
    "cartItemCountObserver(I)V",
    0
), Function1<Int, Unit> {
    override fun invoke(count: Int) {
        (receiver as FavoritesFragment).cartItemCountObserver(count)
    }
}
