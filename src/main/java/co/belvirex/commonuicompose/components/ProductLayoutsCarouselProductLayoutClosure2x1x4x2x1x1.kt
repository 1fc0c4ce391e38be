/*
 * Function object that forwards each invocation to the favorite callback.
 */
package co.belvirex.commonuicompose.components

internal class ProductLayoutsCarouselProductLayoutClosure2x1x4x2x1x1(private val onFavoriteClicked: () -> Unit) : (() -> Unit) {
    override fun invoke() = onFavoriteClicked.invoke()
}
