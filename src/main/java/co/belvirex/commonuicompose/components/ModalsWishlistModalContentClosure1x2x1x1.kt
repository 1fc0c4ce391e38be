/*
 * Draws a wishlist's image as a 40 dp icon, loading the painter from the drawable resource id held
 * in wishlist.image.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.data.WishList

internal class ModalsWishlistModalContentClosure1x2x1x1(private val wishlist: WishList) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Because contentDescription is null, accessibility services treat the icon as decorative
        // and announce nothing for it.
        Icon(
            painter = painterResource(
                id = wishlist.image,
            ),
            contentDescription = null,
            modifier = Modifier.size(
                size = 40.dp,
            ),
        )
    }
}
