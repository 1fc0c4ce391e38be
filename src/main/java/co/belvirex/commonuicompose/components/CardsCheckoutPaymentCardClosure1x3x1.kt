/*
 * Writes each reported checked value into the held MutableState, so any composable reading that
 * state recomposes.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.runtime.MutableState

internal class CardsCheckoutPaymentCardClosure1x3x1(
    private val checkedState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        checkedState.value = checked
    }
}
