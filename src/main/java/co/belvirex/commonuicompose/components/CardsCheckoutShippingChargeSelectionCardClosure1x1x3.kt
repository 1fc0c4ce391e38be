/*
 * Shows the estimated delivery date as supporting text in the secondary colour inside a
 * ColumnScope; when the stored date is null, nothing is emitted.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import co.belvirex.commonuicompose.theme.BelvirexTheme

internal class CardsCheckoutShippingChargeSelectionCardClosure1x1x3(
    private val estimatedDeliveryDate: String?
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // let skips the Text entirely on null, so no blank line takes space; an empty string still
        // emits a Text.
        estimatedDeliveryDate?.let { date ->
            Text(
                date,
                style = BelvirexTheme.typography.supportingText,
                color = BelvirexTheme.colorPalette.textColors.secondaryColor
            )
        }
    }
}
