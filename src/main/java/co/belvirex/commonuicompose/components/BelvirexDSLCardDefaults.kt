/*
 * Supplies Material 3 card styling (shape, elevation, colors and border) read from BelvirexTheme.
 * Elevation and border both branch on the palette's shadowsEnabled flag. A shadowed card gets the
 * palette's elevation and a border in its own background color. An outlined card stays flat and
 * gets a divider-colored border. Every function is @Composable because it reads the theme, so each
 * must be called during composition.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.dp

import co.belvirex.commonuicompose.theme.BelvirexTheme

object BelvirexDSLCardDefaults {

    @Composable
    fun getShape(): RoundedCornerShape {
        return BelvirexTheme.shapes.card
    }

    @Composable
    fun getElevation(): CardElevation {
        return if (getShadowsEnabled()) {
            getShadowElevation()
        } else {
            getOutlineElevation()
        }
    }

    /**
     * Every state maps to the same disabled elevation, so an outlined card does not lift when
     * pressed.
     */
    @Composable
    fun getOutlineElevation(): CardElevation {
        return CardDefaults.cardElevation(
            defaultElevation = BelvirexTheme.elevation.disabled,
            pressedElevation = BelvirexTheme.elevation.disabled,
            disabledElevation = BelvirexTheme.elevation.disabled,
        )
    }

    @Composable
    private fun getShadowElevation(): CardElevation {
        // The resting elevation comes from the color palette's core colors, but the pressed
        // elevation comes from the theme's elevation set.
        return CardDefaults.cardElevation(
            defaultElevation = BelvirexTheme.colorPalette.coreColors.elevation,
            pressedElevation = BelvirexTheme.elevation.pressed,
            disabledElevation = BelvirexTheme.elevation.disabled,
        )
    }

    @Composable
    fun getColors(): CardColors {
        return CardDefaults.cardColors(
            containerColor = BelvirexTheme.colorPalette.coreColors.modalBackground,
            contentColor = BelvirexTheme.colorPalette.coreColors.brandColorPrimary,
            disabledContainerColor = BelvirexTheme.colorPalette.stateColors.disabled.copy(alpha = 0.12f)
                .compositeOver(BelvirexTheme.colorPalette.stateColors.disabled),
            disabledContentColor = BelvirexTheme.colorPalette.stateColors.disabled.copy(alpha = 0.12f)
        )
    }

    @Composable
    fun getBorder(): BorderStroke {
        return if (getShadowsEnabled()) {
            getShadowBorder()
        } else {
            getOutlinedBorder()
        }
    }

    /**
     * This border uses the same modalBackground color as the container in getColors, so it blends
     * into the card edge.
     */
    @Composable
    private fun getShadowBorder() = BorderStroke(
        width = 1.dp,
        color = BelvirexTheme.colorPalette.coreColors.modalBackground
    )

    /**
     * This border uses the dividingLines color, the same one BelvirexDSLDividerDefaults uses for
     * dividers.
     */
    @Composable
    private fun getOutlinedBorder() = BorderStroke(
        width = 1.dp,
        color = BelvirexTheme.colorPalette.coreColors.dividingLines
    )

    /**
     * The flag is read on every call, so getElevation and getBorder switch together whenever the
     * theme changes.
     */
    @Composable
    private fun getShadowsEnabled() = BelvirexTheme.colorPalette.coreColors.shadowsEnabled
}
