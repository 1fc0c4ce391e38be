/*
 * A single shared callback whose invoke does nothing.
 */
package co.belvirex.app.wishlists.favorites

internal object FavoritesFragmentShowDeleteListDialogClosure2 : Function0<Unit> {
    override fun invoke() {
    }
}
