/*
 * Shows a scrolling column of sample checkout cards built from literal values, centered and spaced
 * by the theme's medium grid value. Every callback passed in is an empty lambda, so interactions
 * with these cards do nothing here.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.data.Product
import co.belvirex.commonuicompose.theme.BelvirexTheme

internal object ComposableSingletonsCardsKtClosure9 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(
                    rememberScrollState()
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.medium),
            content = {
                CheckoutShippingCard(
                    name = "Jordan Sample",
                    address = "100 Example Avenue",
                    cityCountryCode = "Springfield, NV 00000",
                    guaranteedDeliveryMessage = "Free 2-day shipping",
                    customsFees = "International duties fee"
                )

                CheckoutShippingEmptyCard(
                    cardsCallback = { }
                )

                CheckoutShipToStoreCard(
                    "Sample Outlet Store",
                    stringResourceValue = R.string.checkout_ship_to_store,
                    textColor = BelvirexTheme.colorPalette.stateColors.success,
                    cardCallBack = { }
                )

                CheckoutPaymentCard(
                    R.drawable.ic_visa,
                    "4242",
                    "09/2022",
                    false,
                    { }
                )

                CheckoutPaymentCard(
                    R.drawable.ic_visa,
                    "4242",
                    "09/2022",
                    true,
                    { }
                )

                PaymentProviderCard(
                    cardImageResId = R.drawable.ic_paypal_logo
                )

                CheckoutSubscriptionFrequencyCard(
                    value = 2,
                    unit = "Weeks",
                    { }
                )

                OrderSummary(
                    totalPrice = "$104.96",
                    shippingPrice = "Free",
                    taxPrice = "$9.97",
                    subtotalPrice = "-$22.99",
                    discountCode = "MARCH20",
                    discountPercentage = 3,
                    discountValue = "$91.94",
                    products = listOf(
                        Product(title = "One"),
                        Product(title = "Two")
                    )
                ) { }
            }
        )
    }
}
