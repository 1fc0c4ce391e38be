package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

@Composable
fun CheckoutGiftCreditCard(
    title: String,
    checkboxChecked: Boolean,
    onCheckboxChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    BelvirexCard(
        modifier = modifier
    ) {
        TextCheckboxRadioOption(
            text = title,
            radioButtonId = R.drawable.ic_arrow_down,
            checkboxResId = R.drawable.ic_checkbox_bg,
            showRadioButton = true,
            isCheckboxChecked = checkboxChecked,
            isRadioButtonDown = false,
            onCheckboxChanged = onCheckboxChanged
        )
    }
}

@Composable
@Preview
fun CheckoutOrderSummaryCard(
    discountText: String,
    discountTotal: String,
    merchandiseTotal: String,
    shippingTotal: String,
    donationText: String,
    donationTotal: String,
    estimatedTaxDescription: String,
    estimatedTaxTotal: String,
    orderTotal: String,
    modifier: Modifier = Modifier
) {

    BelvirexCard(
        modifier = modifier
    ) {
        TextLineOption(
            description = {
                Text(
                    text = stringResource(R.string.common_merchandise),
                    color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                )
            },
            value = merchandiseTotal,
            showActionIcon = false,
            textStyle = BelvirexTheme.typography.body
        )
        TextLineOption(
            description = {
                Text(
                    text = stringResource(R.string.common_shipping),
                    color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                )
            },
            value = shippingTotal,
            showActionIcon = false,
            textStyle = BelvirexTheme.typography.body
        )
        TextLineOption(
            description = {
                Text(
                    text = stringResource(R.string.common_estimated_tax),
                    color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                )
            },
            value = shippingTotal,
            showActionIcon = false,
            textStyle = BelvirexTheme.typography.body
        )
        TextLineOption(
            description = {
                Text(
                    text = stringResource(R.string.common_order_total),
                    color = BelvirexTheme.colorPalette.textColors.primaryColor,
                )
            },
            value = orderTotal,
            showActionIcon = false,
            textStyle = BelvirexTheme.typography.bodyBold
        )
    }
}

@Composable
fun CheckoutOrderCard(
    cartItems: List<CartItemDetail>,
    orderTotal: String,
    modifier: Modifier = Modifier
) {
    BelvirexCard(
        modifier = modifier
    ) {
        Column {
            cartItems.forEach { item ->
                TextLineOption(
                    description = {
                        Column(
                            modifier = Modifier.weight(1f)
                        ) {
                            Text(
                                text = item.productName,
                                color = BelvirexTheme.colorPalette.textColors.primaryColor,
                                style = BelvirexTheme.typography.bodyBold,
                            )
                            Text(
                                text = item.variantTitle,
                                color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                                style = BelvirexTheme.typography.body,
                            )
                        }
                    },
                    valueComposable = {
                        Column {
                            Text(
                                text = item.itemTotal,
                                color = BelvirexTheme.colorPalette.textColors.primaryColor,
                                style = BelvirexTheme.typography.bodyBold,
                            )
                            Text(
                                text = item.quantity,
                                color = BelvirexTheme.colorPalette.textColors.primaryColor,
                                style = BelvirexTheme.typography.bodySmall,

                                )
                        }
                    },
                    showActionIcon = false,
                    textStyle = BelvirexTheme.typography.body
                )
            }
            TextLineOption(
                description = {
                    Text(
                        text = stringResource(R.string.common_order_total),
                        color = BelvirexTheme.colorPalette.textColors.primaryColor,
                    )
                },
                value = orderTotal,
                showActionIcon = false,
                textStyle = BelvirexTheme.typography.bodyBold,
            )
        }
    }
}

data class CartItemDetail(
    val productName: String,
    val variantTitle: String,
    val itemTotal: String,
    val quantity: String
)

@Composable
fun CheckoutShippingCard(
    name: String,
    street: String,
    state: String,
    shippingOption: String,
    feeOption: String,
    modifier: Modifier = Modifier
) {
    BelvirexCard(
        modifier = modifier,
    ) {
        Column {
            Text(
                text = stringResource(R.string.common_shipping),
                color = BelvirexTheme.colorPalette.textColors.primaryColor,
                style = BelvirexTheme.typography.h2,
                modifier = Modifier.padding(
                    start = BelvirexTheme.spacing.grid.medium,
                    top = BelvirexTheme.spacing.grid.medium,
                    end = BelvirexTheme.spacing.grid.medium,
                    bottom = 0.dp,
                )
            )
            FullAddressOption(
                title = name,
                description = street,
                description2 = state,
                icon = R.drawable.ic_right_arrow,
                showActionIcon = true,
            )
            TextLineOption(
                description = {},
                value = shippingOption,
                valueColor = BelvirexTheme.colorPalette.textColors.primaryColor,
                showActionIcon = true,
                icon = R.drawable.ic_right_arrow
            )
            TextLineOption(
                description = {},
                value = feeOption,
                valueColor = BelvirexTheme.colorPalette.textColors.primaryColor,
                showActionIcon = true,
                icon = R.drawable.ic_right_arrow
            )
        }
    }
}
