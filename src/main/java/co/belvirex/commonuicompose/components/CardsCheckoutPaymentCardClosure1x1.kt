/*
 * Wraps a masked-card row as a composable content lambda that takes a ColumnScope; each invoke
 * passes the three stored card values unchanged and in order to MaskedCardOption.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * ColumnScope lambda for CheckoutPaymentCard showing the masked card.
 */
internal class CardsCheckoutPaymentCardClosure1x1(
    private val cardProviderBranding: Int,
    private val cardCheckDigits: String,
    private val cardExpDate: String
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        MaskedCardOption(
            cardProviderBranding,
            cardCheckDigits,
            cardExpDate
        )
    }
}
