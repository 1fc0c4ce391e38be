/*
 * Adapts a no-argument callback into a function object; each invoke calls the callback once.
 */
package co.belvirex.commonuicompose.components

internal class CardsCheckoutShippingChargeSelectionCardClosure1x1x1x1(
    private val onCheckedChange: () -> Unit
) : () -> Unit {
    override fun invoke() { onCheckedChange() }
}
