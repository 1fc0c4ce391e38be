/*
 * Draws a link's icon from its drawable resource id as a decorative Icon; Color.Unspecified
 * disables tinting, so the drawable keeps its own colours.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import co.belvirex.commonuicompose.data.LinkItem

/**
 * Composable lambda for the [TextLineOption] leadingIconContent slot.
 */
internal class LinkBlockIconContent(
    private val link: LinkItem
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painterResource(link.icon),
            null,
            tint = Color.Unspecified
        )
    }
}
