/*
 * Two small composables. One draws an image from a drawable resource with an optional tint. The
 * other draws a text label styled as a pill from the theme's shapes, colours, spacing and
 * typography.
 */
package co.belvirex.commonuicompose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * A drawable resource, tinted with [tintColor] when one is given.
 */
@Composable
fun BelvirexImage(
    @DrawableRes res: Int,
    modifier: Modifier = Modifier,
    tintColor: Color? = null,
) {
    Image(
        painter = painterResource(id = res),
        contentDescription = null,
        modifier = modifier,
        colorFilter = tintColor?.let { ColorFilter.tint(it) }
    )
}

/**
 * A short label on a rounded pill, as shown in the header of a card.
 */
@Composable
fun BadgePill(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier
            .clip(BelvirexTheme.shapes.selector)
            .background(BelvirexTheme.colorPalette.stateColors.skeleton)
            .padding(
                horizontal = BelvirexTheme.spacing.grid.small,
                vertical = BelvirexTheme.spacing.grid.extraSmall
            ),
        color = BelvirexTheme.colorPalette.textColors.primaryColor,
        style = BelvirexTheme.typography.labelText
    )
}
