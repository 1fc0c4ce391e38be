/*
 * Function object that forwards each invocation to the quick-add callback.
 */
package co.belvirex.commonuicompose.components

internal class ProductLayoutsCarouselProductLayoutClosure2x1x3x1(private val onQuickAddClicked: () -> Unit) : (() -> Unit) {
    override fun invoke() = onQuickAddClicked.invoke()
}
