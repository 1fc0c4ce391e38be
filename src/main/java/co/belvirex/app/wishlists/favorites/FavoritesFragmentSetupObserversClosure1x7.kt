package co.belvirex.app.wishlists.favorites

import kotlin.jvm.internal.FunctionReferenceImpl

internal class FavoritesFragmentSetupObserversClosure1x7(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    FavoritesFragment::class.java,
    "itemDeletedObserver",
    "itemDeletedObserver(I)V",
    0
), Function1<Int, Unit> {
    override fun invoke(position: Int) {
        (receiver as FavoritesFragment).itemDeletedObserver(position)
    }
}
