package co.belvirex.app.wishlists.favorites

import kotlin.jvm.internal.FunctionReferenceImpl

internal class FavoritesFragmentSetupObserversClosure1x2(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    FavoritesFragment::class.java,
    "showEmptyViewObserver",
    "showEmptyViewObserver(Z)V",
    0
), Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        (receiver as FavoritesFragment).showEmptyViewObserver(show)
    }
}
