/*
 * Draws a provider icon from a drawable resource ID as content for a composable slot that takes a
 * ColumnScope.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

internal class CardsPaymentProviderCardClosure1x1(
    private val providerIcon: Int,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(dynamicCardLineOption: ColumnScope) {
        // A null description marks the icon as decorative for accessibility.
        Image(
            painter = painterResource(providerIcon),
            contentDescription = null,
        )
    }
}
