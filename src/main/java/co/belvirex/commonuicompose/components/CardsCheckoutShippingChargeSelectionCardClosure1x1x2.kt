/*
 * Renders the shipping-method selection icon as a composable lambda built from a drawable resource
 * and three colours. The icon is clipped to a circle, given a 1 dp circular border in strokeColor,
 * filled with bgColor and tinted with color, and it carries an automation test tag.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.components.internal.automationTestTag

internal class CardsCheckoutShippingChargeSelectionCardClosure1x1x2(
    private val res: Int,
    private val strokeColor: Color,
    private val bgColor: Color,
    private val color: Color
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Clip comes first, so the background fill stays inside the circle; the null content
        // description marks the icon as decorative.
        Icon(
            painterResource(res),
            null,
            Modifier.clip(
                CircleShape,
            ).border(1.dp, strokeColor,
                CircleShape
            ).background(bgColor).automationTestTag("shipping_method_checkbox"),
            color
        )
    }
}
