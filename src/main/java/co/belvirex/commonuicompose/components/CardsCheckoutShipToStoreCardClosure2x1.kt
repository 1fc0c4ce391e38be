/*
 * Draws one TextLineOption row with the stored text in main-text style and secondary text colour,
 * ending in a right-arrow trailing icon.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

internal class CardsCheckoutShipToStoreCardClosure2x1(
    private val mainText: String
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Style and colour are read from BelvirexTheme at each composition, not captured when the
        // object is built.
        TextLineOption(
            text = mainText,
            textStyle = BelvirexTheme.typography.mainText,
            textColor = BelvirexTheme.colorPalette.textColors.secondaryColor,
            trailingIcon = R.drawable.ic_right_arrow
        )
    }
}
