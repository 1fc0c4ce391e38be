/*
 * Themed Compose building blocks: a text tag, a star-and-reviewer rating row, a masked
 * payment-card row, a checkbox and a switch, a checkbox with a label, a search field, and thin
 * wrappers over Scaffold and a Box-based surface. Every colour, spacing, size and text style is
 * read from BelvirexTheme, and the preview wraps its content in that theme. CheckboxOption builds
 * on BelvirexCheckbox, and SearchBar hands its slots to BelvirexDSLInputField. None of these
 * functions holds state: checked values come in as arguments and changes go out through the
 * callbacks.
 */
package co.belvirex.commonuicompose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Shows the string resource tagText in tagColor, using the supporting text style.
 */
@Composable
fun BelvirexTag(
    @StringRes
    tagText: Int,
    tagColor: Color,
    modifier: Modifier = Modifier
) {
    // The padding is chained after the caller's modifier, so it sits inside any size, border or
    // background the caller set.
    val tagModifier =
        modifier.padding(
            all = BelvirexTheme.spacing.grid.extraSmall
        )

    Text(
        text = stringResource(tagText),
        modifier = tagModifier,
        color = tagColor,
        style = BelvirexTheme.typography.supportingText
    )
}

/**
 * Draws a full-width row split into two equal halves: stars with an optional count on the left,
 * and an optional reviewer with a check mark on the right.
 */
@Composable
fun RatingOverview(
    ratingCount: String?,
    reviewer: String?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both inner rows use weight(1f), so each takes half of the width that fillMaxWidth gives
        // the outer row.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Five stars are always drawn in the warning colour, whatever the count. Their null
            // content descriptions leave them out of accessibility.
            Icon(Icons.Outlined.Star, contentDescription = null, tint = BelvirexTheme.colorPalette.stateColors.warning)
            Icon(Icons.Outlined.Star, contentDescription = null, tint = BelvirexTheme.colorPalette.stateColors.warning)
            Icon(Icons.Outlined.Star, contentDescription = null, tint = BelvirexTheme.colorPalette.stateColors.warning)
            Icon(Icons.Outlined.Star, contentDescription = null, tint = BelvirexTheme.colorPalette.stateColors.warning)
            Icon(Icons.Outlined.Star, contentDescription = null, tint = BelvirexTheme.colorPalette.stateColors.warning)

            // With a null ratingCount no count text appears. Otherwise the value is passed as the
            // format argument of product_details_parenthesis.
            ratingCount?.let {
                Text(
                    text = stringResource(R.string.product_details_parenthesis, it),
                    color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                    style = BelvirexTheme.typography.supportingText,
                )
            }
        }

        // This half aligns its children to the top and pushes them to the end edge.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            reviewer?.let {
                Text(
                    text = it,
                    color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                    style = BelvirexTheme.typography.supportingText,
                )
            }

            // The spacer and check mark are drawn even when reviewer is null.
            Spacer(modifier = Modifier.size(BelvirexTheme.spacing.grid.small))
            Icon(
                painterResource(R.drawable.ic_checkmark),
                contentDescription = null,
                modifier = Modifier.size(BelvirexTheme.dimensions.icons.extraSmall),
                tint = BelvirexTheme.colorPalette.stateColors.success
            )
        }
    }
}

/**
 * Shows a card's branding image, its check digits inserted into the common_card_masked format
 * string, and the expiry text exactly as given, with gutter spacing between all three.
 */
@Composable
fun MaskedCardOption(
    @DrawableRes providerBranding: Int,
    checkDigits: String,
    expDate: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.gutter)
    ) {
        Image(
            painter = painterResource(id = providerBranding),
            contentDescription = null,
            modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium)
        )

        Text(
            text = stringResource(R.string.common_card_masked, checkDigits),
            color = BelvirexTheme.colorPalette.textColors.secondaryColor,
            style = BelvirexTheme.typography.mainText
        )

        Text(
            text = expDate,
            color = BelvirexTheme.colorPalette.textColors.secondaryColor,
            style = BelvirexTheme.typography.mainText
        )
    }
}

/**
 * A Material 3 checkbox whose checked colour is the primary brand colour. All other colours keep
 * their CheckboxDefaults values.
 */
@Composable
fun BelvirexCheckbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier
) {
    // A null onCheckedChange makes the checkbox passive, so its state can only change through the
    // checked argument.
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = CheckboxDefaults.colors(
            checkedColor = BelvirexTheme.colorPalette.coreColors.brandColorPrimary,
        )
    )
}

/**
 * A Material 3 switch that uses the page colour for the thumb in both states and hides the track
 * border. The track is the brand colour when on and the skeleton colour when off.
 */
@Composable
fun BelvirexSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier
) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        thumbContent = {},
        colors = SwitchDefaults.colors(
            checkedThumbColor = BelvirexTheme.colorPalette.coreColors.pageColor,
            checkedTrackColor = BelvirexTheme.colorPalette.coreColors.brandColorPrimary,
            checkedBorderColor = Color.Transparent,
            uncheckedThumbColor = BelvirexTheme.colorPalette.coreColors.pageColor,
            uncheckedTrackColor = BelvirexTheme.colorPalette.stateColors.skeleton,
            uncheckedBorderColor = Color.Transparent,
        )
    )
}

/**
 * Lays out a BelvirexCheckbox followed by a label, across the full width.
 */
@Composable
fun CheckboxOption(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    @StringRes text: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the checkbox handles clicks. The Row has no click handler, so tapping the label
        // does not toggle.
        BelvirexCheckbox(checked = checked, onCheckedChange = onCheckedChange)
        Text(
            text = stringResource(text),
            color = BelvirexTheme.colorPalette.textColors.primaryColor,
            style = BelvirexTheme.typography.supportingText,
        )
    }
}

/**
 * Builds a search field on BelvirexDSLInputField, with the search icon in the label slot, a fixed
 * placeholder text and the field shape. The trailing slot is supplied by the caller.
 */
@Composable
fun SearchBar(
    trailingIcon: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    BelvirexDSLInputField(
        modifier = modifier,
        label = {
            Icon(
                painterResource(R.drawable.ic_search),
                contentDescription = null,
                modifier = Modifier.size(BelvirexTheme.dimensions.icons.small)
            )
        },
        placeholder = {
            Text(
                text = stringResource(R.string.merchant_location_search_placeholder),
                color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                style = BelvirexTheme.typography.supportingText,
            )
        },
        trailingIcon = trailingIcon,
        shape = BelvirexTheme.shapes.field,
    )
}

/**
 * Wraps the Material 3 Scaffold, defaulting the container to the page colour and the content
 * colour to the primary brand colour.
 */
@Composable
fun BelvirexScaffold(
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    containerColor: Color = BelvirexTheme.colorPalette.coreColors.pageColor,
    contentColor: Color = BelvirexTheme.colorPalette.coreColors.brandColorPrimary,
    content: @Composable (PaddingValues) -> Unit,
) {
    // content receives the PaddingValues that Scaffold computes from the top and bottom bars, and
    // should apply them so it is not drawn under the bars.
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = bottomBar,
        snackbarHost = snackbarHost,
        containerColor = containerColor,
        contentColor = contentColor,
        content = content,
    )
}

/**
 * A Box-based surface that draws an elevation shadow, an optional border, a shaped background and
 * clipped content.
 */
@Composable
fun BelvirexSurface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = BelvirexTheme.colorPalette.coreColors.pageColor,
    contentColor: Color = BelvirexTheme.colorPalette.coreColors.brandColorPrimary,
    border: BorderStroke? = null,
    elevation: Dp = BelvirexTheme.elevation.disabled,
    content: @Composable () -> Unit
) {
    // The border modifier is added only when a stroke is given. Otherwise the plain Modifier
    // leaves the chain unchanged.
    val highLightModifier = if (border != null) {
        Modifier.border(border, shape)
    } else {
        Modifier
    }

    // clip = false keeps the shadow outside the shape. zIndex uses the elevation in dp, so 4.dp
    // becomes 4f and draws above siblings with lower elevation. The border is chained before the
    // background, so it draws over the background and children. The final clip confines the
    // children to the shape but not the shadow.
    Box(modifier = modifier
        .shadow(elevation = elevation, shape = shape, clip = false)
        .zIndex(elevation.value)
        .then(highLightModifier)
        .background(color = color, shape = shape)
        .clip(shape = shape)
    ) {
        // Text and icons inside the surface default to contentColor unless they set their own
        // colour.
        CompositionLocalProvider(
            LocalContentColor provides contentColor,
            content = content
        )
    }
}

/**
 * A preview that only renders a single text inside BelvirexTheme.
 */
@Preview
@Composable
fun MiscellaneousComponentsPreview() {
    BelvirexTheme {
        Text("Hello")
    }
}
