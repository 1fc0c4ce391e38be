/*
 * Renders a subscription-frequency row with a right-arrow leading icon and text formatted from the
 * subscriptions_every resource using the stored interval and unit. The text uses main-text style
 * and secondary colour from BelvirexTheme.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * ColumnScope lambda for CheckoutSubscriptionFrequencyCard.
 */
internal class CardsCheckoutSubscriptionFrequencyCardClosure2x1(
    private val interval: Int,
    private val unit: String
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Format arguments fill the resource's placeholders in order, interval then unit; interval
        // 2 with unit "weeks" passes 2 first, then "weeks".
        TextLineOption(
            leadingIconContent = {
                Icon(painterResource(R.drawable.ic_right_arrow), contentDescription = null)
            },
            text = stringResource(
                R.string.subscriptions_every,
                interval,
                unit
            ),
            textStyle = BelvirexTheme.typography.mainText,
            textColor = BelvirexTheme.colorPalette.textColors.secondaryColor
        )
    }
}
