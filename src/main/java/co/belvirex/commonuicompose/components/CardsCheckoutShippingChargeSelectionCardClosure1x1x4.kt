/*
 * Emits the shipping method's price string in main-text typography and the theme's price colour;
 * the string is shown exactly as given, without formatting.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import co.belvirex.commonuicompose.theme.BelvirexTheme

internal class CardsCheckoutShippingChargeSelectionCardClosure1x1x4(
    private val shippingMethodPrice: String
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Style and colour come from BelvirexTheme on each composition.
        Text(
            shippingMethodPrice,
            style = BelvirexTheme.typography.mainText,
            color = BelvirexTheme.colorPalette.textColors.priceText
        )
    }
}
