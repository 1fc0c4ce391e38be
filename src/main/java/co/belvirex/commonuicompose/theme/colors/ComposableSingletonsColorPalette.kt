/*
 * Builds four labelled groups of color swatches (core, text, button and state colors) from
 * BelvirexTheme.colorPalette, each held as a composable lambda in a val on a single object. Each
 * group lambda hands ColorSwatchesGroup a title and a persistent list of ColorSwatch entries, and
 * each entry pairs a label with one palette property. A second lambda per group wraps the first in
 * a Material3 Surface. The palette is read only when a lambda runs, so the colors shown are those
 * of the theme in effect where the lambda is invoked.
 */
package co.belvirex.commonuicompose.theme.colors

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import co.belvirex.commonuicompose.theme.BelvirexTheme
import kotlinx.collections.immutable.persistentListOf

// Swatch groups for each part of the color palette; every even lambda shows the group before it inside a Surface.
internal object ComposableSingletonsColorPalette {
    /**
     * Nine core-color swatches. Each label is spelled exactly like the palette property it reads,
     * so a newly added property needs both a matching label and a matching field access, or the
     * swatch will show the wrong name.
     */
    internal val lambda1: @Composable () -> Unit = {
        ColorSwatchesGroup(
            "Core Colors",
            persistentListOf(
                ColorSwatch(
                    "pageColor", BelvirexTheme.colorPalette.coreColors.pageColor,
                ),
                ColorSwatch(
                    "headerBackground",
                    BelvirexTheme.colorPalette.coreColors.headerBackground,
                ),
                ColorSwatch(
                    "inputBackground",
                    BelvirexTheme.colorPalette.coreColors.inputBackground,
                ),
                ColorSwatch(
                    "modalBackground",
                    BelvirexTheme.colorPalette.coreColors.modalBackground,
                ),
                ColorSwatch("tabBar", BelvirexTheme.colorPalette.coreColors.tabBar),
                ColorSwatch(
                    "dividingLines",
                    BelvirexTheme.colorPalette.coreColors.dividingLines,
                ),
                ColorSwatch(
                    "primaryIcon",
                    BelvirexTheme.colorPalette.coreColors.primaryIcon,
                ),
                ColorSwatch(
                    "secondaryIcon",
                    BelvirexTheme.colorPalette.coreColors.secondaryIcon,
                ),
                ColorSwatch(
                    "brandColorPrimary",
                    BelvirexTheme.colorPalette.coreColors.brandColorPrimary,
                ),
            ),
        )
    }

    /**
     * Surface, left with its defaults, supplies the Material surface background and a matching
     * content color. This lets the swatch group render as a finished panel rather than on whatever
     * lies behind it. lambda1 is read only when this lambda runs, not when the object is created.
     */
    internal val lambda2: @Composable () -> Unit = {
        Surface(
            content = lambda1,
        )
    }

    /**
     * Eight text-color swatches, all read from colorPalette.textColors. The price-related entries
     * (priceText, strikethroughPriceText, salePriceText) sit next to each other in the list passed
     * to the group.
     */
    internal val lambda3: @Composable () -> Unit = {
        ColorSwatchesGroup(
            "Text Colors",
            persistentListOf(
                ColorSwatch(
                    "pageTitle", BelvirexTheme.colorPalette.textColors.pageTitle,
                ),
                ColorSwatch(
                    "primaryColor",
                    BelvirexTheme.colorPalette.textColors.primaryColor,
                ),
                ColorSwatch(
                    "secondaryColor",
                    BelvirexTheme.colorPalette.textColors.secondaryColor,
                ),
                ColorSwatch(
                    "legalText", BelvirexTheme.colorPalette.textColors.legalText,
                ),
                ColorSwatch(
                    "productTitle",
                    BelvirexTheme.colorPalette.textColors.productTitle,
                ),
                ColorSwatch(
                    "priceText",
                    BelvirexTheme.colorPalette.textColors.priceText,
                ),
                ColorSwatch(
                    "strikethroughPriceText",
                    BelvirexTheme.colorPalette.textColors.strikethroughPriceText,
                ),
                ColorSwatch(
                    "salePriceText",
                    BelvirexTheme.colorPalette.textColors.salePriceText,
                ),
            ),
        )
    }

    /**
     * Wraps the text-color group in a Surface in the same way lambda2 wraps the core group, so
     * both render on the same default background.
     */
    internal val lambda4: @Composable () -> Unit = {
        Surface(
            content = lambda3,
        )
    }

    /**
     * Six button-color swatches, set out for the primary and secondary button styles in the same
     * order: fill, then text, then outline.
     */
    internal val lambda5: @Composable () -> Unit = {
        ColorSwatchesGroup(
            "Button Colors",
            persistentListOf(
                ColorSwatch(
                    "primaryFill", BelvirexTheme.colorPalette.buttonColors.primaryFill,
                ),
                ColorSwatch(
                    "primaryText", BelvirexTheme.colorPalette.buttonColors.primaryText,
                ),
                ColorSwatch(
                    "primaryOutlineColor",
                    BelvirexTheme.colorPalette.buttonColors.primaryOutlineColor,
                ),
                ColorSwatch(
                    "secondaryFill",
                    BelvirexTheme.colorPalette.buttonColors.secondaryFill,
                ),
                ColorSwatch(
                    "secondaryText",
                    BelvirexTheme.colorPalette.buttonColors.secondaryText,
                ),
                ColorSwatch(
                    "secondaryOutlineColor",
                    BelvirexTheme.colorPalette.buttonColors.secondaryOutlineColor,
                ),
            ),
        )
    }

    /**
     * Surface wrapper for the button-color group.
     */
    internal val lambda6: @Composable () -> Unit = {
        Surface(
            content = lambda5,
        )
    }

    /**
     * Eight state-color swatches from colorPalette.stateColors. Unlike the other groups, the first
     * three entries have no trailing comma; both forms compile the same way.
     */
    internal val lambda7: @Composable () -> Unit = {
        ColorSwatchesGroup(
            "State Colors",
            persistentListOf(
                ColorSwatch(
                    "subscriptions",
                    BelvirexTheme.colorPalette.stateColors.subscriptions
                ),
                ColorSwatch(
                    "favorites",
                    BelvirexTheme.colorPalette.stateColors.favorites
                ),
                ColorSwatch(
                    "reviews",
                    BelvirexTheme.colorPalette.stateColors.reviews
                ),
                ColorSwatch(
                    "success", BelvirexTheme.colorPalette.stateColors.success,
                ),
                ColorSwatch(
                    "error", BelvirexTheme.colorPalette.stateColors.error,
                ),
                ColorSwatch(
                    "warning", BelvirexTheme.colorPalette.stateColors.warning,
                ),
                ColorSwatch(
                    "disabled", BelvirexTheme.colorPalette.stateColors.disabled,
                ),
                ColorSwatch(
                    "skeleton", BelvirexTheme.colorPalette.stateColors.skeleton,
                ),
            ),
        )
    }

    /**
     * Surface wrapper for the state-color group. It is the last of the four pairs; a new palette
     * section would follow the same two-lambda pattern.
     */
    internal val lambda8: @Composable () -> Unit = {
        Surface(
            content = lambda7,
        )
    }
}
