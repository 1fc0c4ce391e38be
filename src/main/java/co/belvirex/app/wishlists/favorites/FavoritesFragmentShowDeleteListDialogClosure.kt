package co.belvirex.app.wishlists.favorites

import kotlin.jvm.internal.FunctionReferenceImpl

internal class FavoritesFragmentShowDeleteListDialogClosure(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        FavoritesViewModel::class.java,
        "onConfirmDeleteListClicked",
        "onConfirmDeleteListClicked()V",
        0
    ), Function0<Unit> {
    override fun invoke() {
        (receiver as FavoritesViewModel).onConfirmDeleteListClicked()
    }
}
