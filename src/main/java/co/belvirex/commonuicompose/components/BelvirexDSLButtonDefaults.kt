/*
 * Supplies button shape, elevations, colors and border from BelvirexTheme through composable
 * getters, so each read during composition picks up the current theme values rather than a value
 * stored in this object.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.theme.BelvirexTheme

object BelvirexDSLButtonDefaults {

    val shape: RoundedCornerShape
        @Composable
        get() = BelvirexTheme.shapes.button

    /**
     * Resting elevation comes from the palette's button colors, while pressed and disabled
     * elevations are shared theme values, so only the resting level differs from
     * secondaryElevation.
     */
    val primaryElevation: ButtonElevation
        @Composable
        get() = ButtonDefaults.buttonElevation(
            defaultElevation = BelvirexTheme.colorPalette.buttonColors.primaryElevation,
            pressedElevation = BelvirexTheme.elevation.pressed,
            disabledElevation = BelvirexTheme.elevation.disabled
        )

    val secondaryElevation: ButtonElevation
        @Composable
        get() = ButtonDefaults.buttonElevation(
            defaultElevation = BelvirexTheme.colorPalette.buttonColors.secondaryElevation,
            pressedElevation = BelvirexTheme.elevation.pressed,
            disabledElevation = BelvirexTheme.elevation.disabled
        )

    /**
     * When disabled, the container keeps the primary fill hue at 10% opacity (alpha 0.1f), while
     * the text switches to the palette's disabled state color.
     */
    val primaryColors: ButtonColors
        @Composable
        get() = ButtonDefaults.buttonColors(
            containerColor = BelvirexTheme.colorPalette.buttonColors.primaryFill,
            contentColor = BelvirexTheme.colorPalette.buttonColors.primaryText,
            disabledContainerColor = BelvirexTheme.colorPalette.buttonColors.primaryFill.copy(alpha = 0.1f),
            disabledContentColor = BelvirexTheme.colorPalette.stateColors.disabled
        )

    /**
     * A fixed 1.dp outline whose color follows the palette's primary outline color.
     */
    val primaryBorder: BorderStroke
        @Composable
        get() = BorderStroke(
            width = 1.dp,
            color = BelvirexTheme.colorPalette.buttonColors.primaryOutlineColor
        )
}
