package co.belvirex.commonuicompose.components

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import co.belvirex.commonuicompose.R

@Composable
fun CheckoutShippingEmptyCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    BelvirexCard(
        modifier = modifier,
    ) {
        DynamicCardLineOption(
            leading = {
                DynamicLineIcon()
            },
            title = stringResource(R.string.common_shipping),
            modifier = Modifier,
            trailing = CardsCheckoutShippingEmptyCardClosure1x1(onClick)
        )
    }
}

@Composable
fun CheckoutShipToStoreCard(
    mainText: String,
    modifier: Modifier = Modifier,
    tagText: Int? = null,
    tagColor: Color? = null,
    onClick: () -> Unit
) {
    BelvirexCard(
        modifier = modifier.clickable(onClick = remember(onClick) { { onClick() } }),
    ) {
        DynamicCardLineOption(
            title = stringResource(R.string.checkout_ship_to_store),
            tagText = tagText,
            tagColor = tagColor,
            leading = CardsCheckoutShipToStoreCardClosure2x1(mainText),
        )
    }
}

@Composable
fun CheckoutSubscriptionFrequencyCard(
    interval: Int,
    unit: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BelvirexCard(
        modifier = modifier.clickable(onClick = remember(onClick) { { onClick() } }),
    ) {
        DynamicCardLineOption(
            title = stringResource(R.string.subscriptions_frequency),
            trailing = { DynamicLineChevron(onClick = {}) },
            leading = CardsCheckoutSubscriptionFrequencyCardClosure2x1(interval, unit)
        )
    }
}
