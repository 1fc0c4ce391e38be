/*
 * Draws the shipping drawable as a decorative icon. A null content description gives it no spoken
 * label, and Color.Unspecified turns off tinting, so the drawable keeps its own colours.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import co.belvirex.commonuicompose.R

internal object ComposableSingletonsCardsKtClosure12 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(id = R.drawable.ic_shipping),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }
}
