/*
 * Emits two ShippingOption entries in sequence: first one with the shipping icon, then one with
 * the shop-location icon. Both take their title and message from string resources.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import co.belvirex.commonuicompose.R

internal object ComposableSingletonsModalsKtClosure13 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ShippingOption(
            iconResId = R.drawable.ic_shipping,
            titleText = stringResource(
                id = R.string.cart_ship_to_me_title
            ),
            message = stringResource(
                id = R.string.cart_ship_to_me_message
            ),
            isSelected = true
        )
        // The only difference from the entry above is the icon. The title, the message and
        // isSelected = true are the same in both.
        ShippingOption(
            iconResId = R.drawable.ic_shop_location,
            titleText = stringResource(
                id = R.string.cart_ship_to_me_title
            ),
            message = stringResource(
                id = R.string.cart_ship_to_me_message
            ),
            isSelected = true
        )
    }
}
