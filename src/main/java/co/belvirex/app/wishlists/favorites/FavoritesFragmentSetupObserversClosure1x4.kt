package co.belvirex.app.wishlists.favorites

import kotlin.jvm.internal.FunctionReferenceImpl

internal class FavoritesFragmentSetupObserversClosure1x4(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        FavoritesFragment::class.java,
        "buildUrlToShareObserver",
        "buildUrlToShareObserver(Ljava/lang/String;)V",
        0
    ), Function1<String, Unit> {
    override fun invoke(url: String) {
        (receiver as FavoritesFragment).buildUrlToShareObserver(url)
    }
}
