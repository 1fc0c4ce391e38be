/*
 * Stacks one sample of each card in a full-size column with the cards centred horizontally: order
 * tracking, wishlist, edit address and a link block. Every input is a fixed literal or a
 * placeholder drawable. Every click handler is an empty lambda, so the cards render but do nothing
 * when tapped.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.data.LinkItem
import co.belvirex.commonuicompose.theme.BelvirexTheme

internal object ComposableSingletonsCardsKtClosure11 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // spacedBy puts one medium grid gap between neighbouring cards, with none before the first
        // card or after the last.
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.medium)
        ) {
            OrderTrackingCard(
                orderNumber = "123456789",
                lineItemsDetailsText = "Item name and amount of items in shipment",
                orderStatusIndex = 2,
                orderDateText = "Feb 02, 2023",
                firstImage = R.drawable.placeholder,
                secondImage = R.drawable.placeholder,
            )
            WishlistCard(
                imageRes = R.drawable.placeholder,
                title = "My Favorites",
                productsListSize = 1,
            )
            EditAddressCard(
                userInitials = "Jamie Doe",
                addressLine1 = "100 Example Street",
                addressLine2 = "Sampletown, NV 00000",
            )
            // Each of the three entries pairs its own drawable and label with a no-op action, and
            // the link block gets them in this order.
            val linkItems = listOf(
                LinkItem(
                    icon = R.drawable.ic_my_details,
                    text = "My details",
                    linkAction = {},
                ),
                LinkItem(
                    icon = R.drawable.menu_icon_orders,
                    text = "My orders",
                    linkAction = {},
                ),
                LinkItem(
                    icon = R.drawable.ic_loyalty,
                    text = "Refer a friend",
                    linkAction = {},
                )
            )
            // The default-address callback is also a no-op, so no click in this column has any
            // effect.
            LinkBlockCard(
                linkItems = linkItems,
                onDefaultAddressClicked = {},
            )
        }
    }
}
