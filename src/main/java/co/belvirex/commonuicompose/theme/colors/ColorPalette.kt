/*
 * Declares the composition local for the active color palette and four previews that each render
 * one named group of swatches. Each preview wraps its content in BelvirexTheme and reads
 * BelvirexTheme.colorPalette inside that wrapper. It builds the swatch list with a getter over
 * that palette, converts the list to an immutable one, and passes a single group to
 * ColorSwatchLazyColumn.
 */
package co.belvirex.commonuicompose.theme.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.commonuicompose.theme.ThemePreviews
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * With no provider above, reads get LightColorPalette; because the local is static, supplying
 * another palette recomposes everything beneath the provider.
 */
val LocalColorPalette: ProvidableCompositionLocal<BelvirexColorPalette> = staticCompositionLocalOf {
    LightColorPalette
}

/**
 * The four previews differ only in group name and swatch getter, so a new group can follow the
 * same pattern.
 */
@ThemePreviews
@Composable
fun CoreColorSwatchesPreview() {
    BelvirexTheme {
        ColorSwatchLazyColumn(
            colorSwatchGroups = persistentListOf(
                ColorSwatchGroup(
                    groupName = "Core",
                    colorSwatchList = getCoreSwatches(BelvirexTheme.colorPalette).toImmutableList()
                )
            )
        )
    }
}

@ThemePreviews
@Composable
fun TextColorSwatchesPreview() {
    BelvirexTheme {
        ColorSwatchLazyColumn(
            colorSwatchGroups = persistentListOf(
                ColorSwatchGroup(
                    groupName = "Text Colors",
                    colorSwatchList = getTextSwatches(BelvirexTheme.colorPalette).toImmutableList()
                )
            )
        )
    }
}

@ThemePreviews
@Composable
fun ButtonColorSwatchesPreview() {
    BelvirexTheme {
        ColorSwatchLazyColumn(
            colorSwatchGroups = persistentListOf(
                ColorSwatchGroup(
                    groupName = "Button Colors",
                    colorSwatchList = getButtonSwatches(BelvirexTheme.colorPalette).toImmutableList()
                )
            )
        )
    }
}

@ThemePreviews
@Composable
fun StateColorSwatchesPreview() {
    BelvirexTheme {
        ColorSwatchLazyColumn(
            colorSwatchGroups = persistentListOf(
                ColorSwatchGroup(
                    groupName = "State Colors",
                    colorSwatchList = getStateSwatches(BelvirexTheme.colorPalette).toImmutableList()
                )
            )
        )
    }
}
