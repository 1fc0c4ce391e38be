package co.belvirex.app.wishlists.favorites

import kotlin.jvm.internal.FunctionReferenceImpl

internal class FavoritesFragmentSetupObserversClosure1x3(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        FavoritesFragment::class.java,
        "progressObserver",
        "progressObserver(Z)V",
        0
    ), Function1<Boolean, Unit> {
    override fun invoke(inProgress: Boolean) {
        (receiver as FavoritesFragment).progressObserver(inProgress)
    }
}
