package co.belvirex.commonuicompose.components

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import co.belvirex.commonuicompose.R

@Composable
fun CheckoutPaymentCard(
    cardProviderBranding: Int,
    cardCheckDigits: String,
    cardExpDate: String,
    isSameBillingAddress: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BelvirexCard(modifier = modifier) {
        DynamicCardLineOption(
            option = stringResource(id = R.string.checkout_payment),
            content = CardsCheckoutPaymentCardClosure1x1(
                cardProviderBranding,
                cardCheckDigits,
                cardExpDate
            ),
            trailingContent = {
                Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = null)
            }
        )

        BelvirexDSLDivider()

        val checked = remember { mutableStateOf(isSameBillingAddress) }
        if (checked.value) {
            CheckboxOption(
                option = R.string.common_billing_address,
                checked = checked.value,
                onCheckedChange = remember { CardsCheckoutPaymentCardClosure1x3x1(checked) }
            )
        } else {
            // Shown while the billing address differs from the shipping address
            DynamicCardLineOption(
                content = {
                    Text(text = stringResource(id = R.string.common_billing_address))
                },
                trailingContent = CardsCheckoutPaymentCardClosure1x2(onClick)
            )
        }
    }
}

@Composable
fun PaymentProviderCard(
    providerIcon: Int,
    modifier: Modifier = Modifier
) {
    BelvirexCard(modifier = modifier) {
        DynamicCardLineOption(
            option = stringResource(id = R.string.checkout_payment),
            content = CardsPaymentProviderCardClosure1x1(providerIcon)
        )
    }
}
