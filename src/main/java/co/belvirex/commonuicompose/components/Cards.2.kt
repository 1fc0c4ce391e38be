package co.belvirex.commonuicompose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

@Composable
fun SubscriptionStatusOverviewCard(
    status: String,
    statusColor: Color,
    statusIcon: Painter,
    productImage: Painter,
    productTitle: String,
    productPrice: String,
    modifier: Modifier = Modifier,
    productPriceAdjustment: String? = null,
) {
    val priceColor = if (productPriceAdjustment != null)
        BelvirexTheme.colorPalette.textColors.secondaryColor
    else
        BelvirexTheme.colorPalette.textColors.primaryColor

    val priceTextStyle =  if (productPriceAdjustment != null)
        TextStyle(
            textDecoration = TextDecoration.LineThrough,
            fontStyle = BelvirexTheme.typography.mainText.fontStyle,
        )
    else
        BelvirexTheme.typography.mainText

    BelvirexCard(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(statusColor)
                .padding(
                    horizontal = BelvirexTheme.spacing.grid.medium,
                    vertical = BelvirexTheme.spacing.grid.small
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = status,
                color = BelvirexTheme.colorPalette.buttonColors.primaryText,
                style = BelvirexTheme.typography.mainText
            )

            Icon(
                painter = statusIcon,
                contentDescription = null,
                modifier = Modifier.size(BelvirexTheme.dimensions.icons.small),
                tint = BelvirexTheme.colorPalette.buttonColors.primaryText
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(BelvirexTheme.spacing.grid.medium),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.medium)
        ) {
            Image(
                painter = productImage,
                contentDescription = null,
                modifier = Modifier.size(52.dp, 80.dp)
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = productTitle,
                    modifier = Modifier.fillMaxWidth(),
                    color = BelvirexTheme.colorPalette.textColors.primaryColor,
                    maxLines = 1,
                    style = BelvirexTheme.typography.mainText
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    if (productPriceAdjustment != null) {
                        Text(
                            text = productPriceAdjustment,
                            color = BelvirexTheme.colorPalette.textColors.salePriceText,
                            style = BelvirexTheme.typography.mainText
                        )

                        Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.small))
                    }
                    Text(
                        text = productPrice,
                        color = priceColor,
                        style = priceTextStyle
                    )
                }

                Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.small))

                Text(
                    text = stringResource(R.string.card_subscription_status, status),
                    modifier = Modifier.fillMaxWidth(),
                    color = statusColor,
                    style = BelvirexTheme.typography.supportingText
                )
            }

            Icon(
                painter = painterResource(id = R.drawable.ic_right_arrow),
                contentDescription = null,
                modifier = Modifier.weight(0.1f),
                tint = BelvirexTheme.colorPalette.coreColors.secondaryIcon
            )
        }
    }
}
