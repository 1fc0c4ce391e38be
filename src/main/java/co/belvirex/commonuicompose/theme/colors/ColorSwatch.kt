/*
 * Renders labeled color samples for previewing the palette. ColorSwatch draws a small filled card
 * beside the color's hex code. ColorSwatchRow places a name next to that swatch between dividers.
 * ColorSwatchesGroup shows a heading followed by one such row per entry in a lazy column, with the
 * item lambdas built by helper functions. All three paint the theme's page color behind themselves
 * and take text colors, spacing and type from BelvirexTheme.
 */
package co.belvirex.commonuicompose.theme.colors

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.commonuicompose.theme.ThemePreviews
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Pairs a display name with its color; ColorSwatchesGroup turns each entry into one row.
 */
data class ColorSwatch(
    val colorName: String,
    val color: Color
)

/**
 * The opt-in covers toHexString and HexFormat, which are experimental in the standard library.
 */
@OptIn(ExperimentalStdlibApi::class)
@Composable
fun ColorSwatch(
    color: Color,
    modifier: Modifier = Modifier,
) {
    /**
     * Color.value packs an sRGB color's ARGB in its upper 32 bits, and toHexString pads to 16
     * digits; for Color(0xFFFF0000) this gives "FFFF000000000000", which the next line turns into
     * "FF0000".
     */
    val hex = color.value.toLong().toHexString(HexFormat.UpperCase)
    // Drop a leading opaque alpha byte and keep six hex digits
    val rawHex = hex.removePrefix("FF").take(6)

    Row(
        modifier = modifier
            .background(color = BelvirexTheme.colorPalette.coreColors.pageColor),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.small)
    ) {
        // The empty card's container color is the sample itself, with a gray outline around it.
        Card(
            modifier = Modifier
                .size(24.dp)
                .border(1.dp, Color.LightGray),
            shape = BelvirexTheme.shapes.button,
            colors = CardDefaults.cardColors(
                containerColor = color
            )
        ) {}

        Text(
            text = "#$rawHex",
            color = BelvirexTheme.colorPalette.textColors.primaryColor
        )
    }
}

/**
 * Stacks a divider, the name-and-swatch row, then another divider, so adjacent rows in a list have
 * two dividers between them.
 */
@Composable
fun ColorSwatchRow(
    colorName: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(color = BelvirexTheme.colorPalette.coreColors.pageColor),
        verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.margin),
        horizontalAlignment = Alignment.Start
    ) {
        // The gutter pads only the inner row; the dividers stay full width.
        val gutter = BelvirexTheme.spacing.gutter
        Divider()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = gutter, end = gutter),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = colorName,
                color = BelvirexTheme.colorPalette.textColors.primaryColor,
                style = BelvirexTheme.typography.mainText
            )
            ColorSwatch(
                color = color
            )
        }
        Divider()
    }
}

@Composable
fun ColorSwatchesGroup(
    groupName: String,
    colorSwatches: ImmutableList<ColorSwatch>,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier
            .background(color = BelvirexTheme.colorPalette.coreColors.pageColor)
    ) {
        // The heading is a single item at index zero, and the swatch rows follow it.
        item(content = ColorSwatchColorSwatchesGroupClosure1x1x1(groupName))
        // Rows are looked up by index with no keys, and an empty list shows only the heading.
        items(
            count = colorSwatches.size,
            itemContent = ColorSwatchColorSwatchesGroupClosure1x1x2(colorSwatches)
        )
    }
}

@ThemePreviews
@Composable
fun ColorSwatchPreview() {
    BelvirexTheme {
        ColorSwatch(
            color = Color(0xFFFF0000)
        )
    }
}

@ThemePreviews
@Composable
fun ColorSwatchRowPreview() {
    BelvirexTheme {
        ColorSwatchRow(
            colorName = "Red",
            color = Color(0xFFFF0000)
        )
    }
}

/**
 * Passes an empty list, so this preview shows only the group heading.
 */
@ThemePreviews
@Composable
fun ColorSwatchesGroupPreview() {
    BelvirexTheme {
        ColorSwatchesGroup(
            groupName = "Colors",
            colorSwatches = persistentListOf()
        )
    }
}
