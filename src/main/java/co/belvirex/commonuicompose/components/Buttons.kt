/*
 * Four Material 3 buttons that share BelvirexDSLButtonDefaults.shape but use different containers:
 * a TextButton, an OutlinedButton and two Button variants. Labels take their style from
 * BelvirexTheme typography. The compact button uses supportingText, and the other three use
 * buttonText.
 */
package co.belvirex.commonuicompose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * A borderless button with a text label in the brand colour.
 */
@Composable
fun BelvirexTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TextButton(onClick = onClick, modifier = modifier, shape = BelvirexDSLButtonDefaults.shape) {
        Text(
            text = text,
            color = BelvirexTheme.colorPalette.coreColors.brandColorPrimary,
            style = BelvirexTheme.typography.buttonText
        )
    }
}

/**
 * An outlined button in the secondary button colours.
 */
@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = BelvirexTheme.colorPalette.buttonColors
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = BelvirexDSLButtonDefaults.shape,
        colors = ButtonDefaults.outlinedButtonColors(containerColor = colors.secondaryFill, contentColor = colors.secondaryText),
        elevation = BelvirexDSLButtonDefaults.secondaryElevation,
        border = BorderStroke(1.dp, colors.secondaryOutlineColor)
    ) {
        Text(text = text, style = BelvirexTheme.typography.buttonText)
    }
}

/**
 * A primary button with an optional leading icon.
 */
@Composable
fun SmallButton(
    @DrawableRes icon: Int?,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = BelvirexDSLButtonDefaults.shape,
        colors = BelvirexDSLButtonDefaults.primaryColors,
        elevation = BelvirexDSLButtonDefaults.primaryElevation,
        border = BelvirexDSLButtonDefaults.primaryBorder
    ) {
        // With a null icon only the text is shown. Otherwise the icon and spacer use Material's
        // standard icon size and spacing.
        icon?.let {
            Icon(painter = painterResource(it), contentDescription = null, modifier = Modifier.size(ButtonDefaults.IconSize))
            Spacer(Modifier.size(ButtonDefaults.IconSpacing))
        }
        Text(text = text, style = BelvirexTheme.typography.buttonText)
    }
}

/**
 * A compact primary button, as used in the header of a modal.
 */
@Composable
fun ExtraSmallButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = BelvirexDSLButtonDefaults.shape,
        colors = BelvirexDSLButtonDefaults.primaryColors,
        contentPadding = PaddingValues(horizontal = BelvirexTheme.spacing.grid.small, vertical = BelvirexTheme.spacing.grid.extraSmall)
    ) {
        Text(text = text, style = BelvirexTheme.typography.supportingText)
    }
}
