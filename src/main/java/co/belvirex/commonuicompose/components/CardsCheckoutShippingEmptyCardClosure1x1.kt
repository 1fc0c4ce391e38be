/*
 * Holds an add-action callback; in a ColumnScope it renders a text button labelled by checkout_add
 * that calls the callback when clicked.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.belvirex.commonuicompose.R

/**
 * ColumnScope lambda for CheckoutShippingEmptyCard.
 */
internal class CardsCheckoutShippingEmptyCardClosure1x1(
    private val onClick: () -> Unit
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // This uses the same label resource as the payment card's add button, so both show
        // identical text.
        BelvirexTextButton(
            stringResource(R.string.checkout_add),
            onClick
        )
    }
}
