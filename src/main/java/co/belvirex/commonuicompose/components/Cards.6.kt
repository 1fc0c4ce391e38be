package co.belvirex.commonuicompose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.data.Product
import co.belvirex.commonuicompose.theme.BelvirexTheme

@Composable
private fun RewardHeader(
    @DrawableRes
    image: Int,
    balance: String,
    modifier: Modifier = Modifier
) {
    BelvirexSurface(
        modifier = modifier,
        content = {
            Image(
                painter = painterResource(id = image),
                contentDescription = null,
                modifier = Modifier
                    .height(136.dp)
                    .fillMaxWidth()
            )
            Spacer(Modifier.size(BelvirexTheme.spacing.grid.medium))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_loyalty),
                    contentDescription = null,
                    modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium),
                    tint = BelvirexTheme.colorPalette.coreColors.secondaryIcon
                )
                Spacer(Modifier.size(BelvirexTheme.spacing.grid.small).fillMaxWidth())
                Text(
                    text = stringResource(R.string.card_subscription_balance, balance),
                    color = BelvirexTheme.colorPalette.textColors.primaryColor,
                    style = BelvirexTheme.typography.h2
                )
            }
        }
    )
}

@Composable
fun OrderSummary(
    subtotal: String,
    shipping: String,
    tax: String,
    discount: String,
    discountCode: String,
    count: Int,
    total: String,
    products: List<Product>,
    modifier: Modifier = Modifier,
    onProductClicked: () -> Unit
) {
    BelvirexCard(
        modifier = modifier,
        content = {
            TextLineOption(
                modifier = Modifier.padding(
                    horizontal = BelvirexTheme.spacing.grid.medium,
                    vertical = BelvirexTheme.spacing.grid.medium
                ),
                text = stringResource(R.string.checkout_notes_add_order_notes),
                color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                endIcon = R.drawable.ic_right_arrow
            )
            BelvirexDSLDivider()
            PaymentSummary(
                subtotal = subtotal,
                shipping = shipping,
                tax = tax,
                discount = discount,
                discountCode = discountCode,
                count = count,
                total = total,
                modifier = Modifier.padding(
                    horizontal = BelvirexTheme.spacing.grid.medium,
                    vertical = BelvirexTheme.spacing.grid.medium
                )
            )
            BelvirexDSLDivider()
            LazyRow(
                modifier = Modifier.padding(
                    horizontal = BelvirexTheme.spacing.grid.medium,
                    vertical = BelvirexTheme.spacing.grid.medium
                ),
                horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.gutter),
                content = CardsOrderSummaryClosure1x1(products, onProductClicked)
            )
        }
    )
}
