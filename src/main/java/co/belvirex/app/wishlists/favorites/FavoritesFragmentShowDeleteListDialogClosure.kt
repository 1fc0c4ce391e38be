/*
 * Calls onConfirmDeleteListClicked on the receiver when invoked; the receiver must be a
 * FavoritesViewModel.
 */
package co.belvirex.app.wishlists.favorites


internal class FavoritesFragmentShowDeleteListDialogClosure(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        (receiver as FavoritesViewModel).onConfirmDeleteListClicked()
    }
}
