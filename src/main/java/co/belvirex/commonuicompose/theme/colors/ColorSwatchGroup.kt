/*
 * Data and screen for showing palette colours as swatches. A ColorSwatchGroup pairs a name with
 * its swatches, and ColorSwatchLazyColumn renders a list of groups as consecutive sections. Four
 * functions each read one part of a BelvirexColorPalette into a list of swatches labelled with the
 * property names.
 */
package co.belvirex.commonuicompose.theme.colors

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.belvirex.commonuicompose.theme.BelvirexTheme
import kotlinx.collections.immutable.ImmutableList

// A named group of swatches, one of the sections of ColorSwatchLazyColumn.
data class ColorSwatchGroup(
    val groupName: String,
    val colorSwatchList: ImmutableList<ColorSwatch>
)

// Lists every group: its name, then one ColorSwatchRow per colour.
@Composable
fun ColorSwatchLazyColumn(
    colorSwatchGroups: ImmutableList<ColorSwatchGroup>,
    modifier: Modifier = Modifier,
) {
    /**
     * The page colour is set on the LazyColumn itself, so it shows behind every item and in any
     * space below the last one.
     */
    LazyColumn(modifier = modifier.background(color = BelvirexTheme.colorPalette.coreColors.pageColor)) {
        // Each group adds one header item plus one item per swatch. For example, groups of 9 and 8
        // swatches give 1 + 9 + 1 + 8 = 19 lazy items, and an empty group still adds its header.
        colorSwatchGroups.forEach { group ->
            item(content = ColorSwatchColorSwatchesGroupClosure1x1x1(group.groupName))
            items(count = group.colorSwatchList.size, itemContent = ColorSwatchColorSwatchesGroupClosure1x1x2(group.colorSwatchList))
        }
    }
}

/**
 * Labels are the property names, so each swatch shows which palette field it comes from. The list
 * holds 9 core colours in this order.
 */
fun getCoreSwatches(palette: BelvirexColorPalette): List<ColorSwatch> = with(palette.coreColors) {
    listOf(
        ColorSwatch("pageColor", pageColor),
        ColorSwatch("headerBackground", headerBackground),
        ColorSwatch("inputBackground", inputBackground),
        ColorSwatch("modalBackground", modalBackground),
        ColorSwatch("tabBar", tabBar),
        ColorSwatch("dividingLines", dividingLines),
        ColorSwatch("primaryIcon", primaryIcon),
        ColorSwatch("secondaryIcon", secondaryIcon),
        ColorSwatch("brandColorPrimary", brandColorPrimary),
    )
}

/**
 * The text colours follow the same pattern with 8 swatches; the button and state functions below
 * also return 8 each.
 */
fun getTextSwatches(palette: BelvirexColorPalette): List<ColorSwatch> = with(palette.textColors) {
    listOf(
        ColorSwatch("pageTitle", pageTitle),
        ColorSwatch("primaryColor", primaryColor),
        ColorSwatch("secondaryColor", secondaryColor),
        ColorSwatch("legalText", legalText),
        ColorSwatch("productTitle", productTitle),
        ColorSwatch("priceText", priceText),
        ColorSwatch("strikethroughPriceText", strikethroughPriceText),
        ColorSwatch("salePriceText", salePriceText),
    )
}

fun getButtonSwatches(palette: BelvirexColorPalette): List<ColorSwatch> = with(palette.buttonColors) {
    listOf(
        ColorSwatch("primaryFill", primaryFill),
        ColorSwatch("primaryText", primaryText),
        ColorSwatch("primaryOutlineColor", primaryOutlineColor),
        ColorSwatch("primaryShadowColor", primaryShadowColor),
        ColorSwatch("secondaryFill", secondaryFill),
        ColorSwatch("secondaryText", secondaryText),
        ColorSwatch("secondaryOutlineColor", secondaryOutlineColor),
        ColorSwatch("secondaryShadowColor", secondaryShadowColor),
    )
}

fun getStateSwatches(palette: BelvirexColorPalette): List<ColorSwatch> = with(palette.stateColors) {
    listOf(
        ColorSwatch("subscriptions", subscriptions),
        ColorSwatch("favorites", favorites),
        ColorSwatch("reviews", reviews),
        ColorSwatch("success", success),
        ColorSwatch("error", error),
        ColorSwatch("warning", warning),
        ColorSwatch("disabled", disabled),
        ColorSwatch("skeleton", skeleton),
    )
}
