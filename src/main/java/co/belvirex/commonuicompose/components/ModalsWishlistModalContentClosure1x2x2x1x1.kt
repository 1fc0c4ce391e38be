/*
 * Adapts the create-wishlist callback into a no-argument Function0 that simply calls it.
 */
package co.belvirex.commonuicompose.components

internal class ModalsWishlistModalContentClosure1x2x2x1x1(
    private val onCreateNewWishlistClicked: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onCreateNewWishlistClicked()
    }
}
