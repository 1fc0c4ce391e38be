package co.belvirex.app.utils.dataSources.themes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commonandroid.extensions.strings.asColor
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.commonuicompose.theme.colors.BelvirexButtonColors
import co.belvirex.commonuicompose.theme.colors.BelvirexColorPalette
import co.belvirex.commonuicompose.theme.colors.BelvirexCoreColors
import co.belvirex.commonuicompose.theme.colors.BelvirexStateColors
import co.belvirex.commonuicompose.theme.colors.BelvirexTextColors
import co.belvirex.multiplatform.models.components.specifications.ColorsV1
import co.belvirex.multiplatform.models.themes.ColorsV2
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.extensions.kotlin.orFalse

/**
 * Maps color palette data from the V2 color model (ColorsV2.ColorPalette)
 * to the Compose-specific color palette model (BelvirexColorPalette).
 * This class handles the transformation of the themes repository data into a format
 * that can be used in Jetpack Compose components throughout the app.
 */
object BelvirexColorPaletteMapper {
    /**
     * Resolved when the object is first touched, so BelvirexBaseApplication.instance must already
     * be set by then. The same repository is then used for the life of the process.
     */
    private val themesRepository: ThemesRepositoryInterface =
        BelvirexBaseApplication.instance.repositoryComponent.themesRepository

    /**
     * Retrieves the color palette based on the theme data remembered
     * from the repository. This method fetches different categories of colors
     * (core, button, text, and state colors) and maps them to the Compose-specific
     * format.
     *
     * @return BelvirexColorPalette object containing all color categories formatted
     * for use in Compose UI components
     */
    @Composable
    fun getBelvirexColorPalette(): BelvirexColorPalette {
        // remember has no keys, so each value is read from the repository once, on the first
        // composition of this call site. Later repository changes are not seen until the call site
        // leaves and re-enters composition.
        val coreColors = remember { themesRepository.coreColors }
        val buttonColors = remember { themesRepository.buttonColors }
        val textColors = remember { themesRepository.textColorsV2 }
        val stateColors = remember { themesRepository.stateColors }

        return BelvirexColorPalette(
            coreColors = getBelvirexCoreColors(coreColors),
            buttonColors = getBelvirexButtonColors(buttonColors),
            textColors = getBelvirexTextColors(textColors),
            stateColors = getBelvirexStateColors(stateColors)
        )
    }

    /**
     * Converts the repository's core colors data model to the Compose-specific format.
     * Handles fallbacks for missing colors and calculates appropriate elevation
     * levels based on shadow settings.
     *
     * @param coreColors Core colors data from the repository (can be null)
     * @return BelvirexCoreColors with appropriate values, falling back to theme defaults where needed
     */
    @Composable
    private fun getBelvirexCoreColors(coreColors: ColorsV2.ColorPalette.CoreColors?): BelvirexCoreColors {
        // Defaults come from whatever BelvirexTheme is in scope where this composable runs, not
        // from a fixed palette.
        val defaultCoreColors = BelvirexTheme.colorPalette.coreColors

        // Each color falls back in order: the V2 value, then a V1 theme color for a few fields,
        // then the enclosing BelvirexTheme default. A string that asColor cannot turn into a color
        // yields null, so it is treated the same as a missing value. A missing shadowsEnabled
        // counts as false and gives the disabled elevation.
        return BelvirexCoreColors(
            pageColor = coreColors?.pageColor?.toColor() ?: defaultCoreColors.pageColor,
            headerBackground = coreColors?.headerBackground?.toColor() ?: primaryFallbackColor() ?: defaultCoreColors.headerBackground,
            inputBackground = coreColors?.inputBackground?.toColor() ?: defaultCoreColors.inputBackground,
            modalBackground = coreColors?.modalBackground?.toColor() ?: defaultCoreColors.modalBackground,
            tabBar = coreColors?.tabBar?.toColor() ?: defaultCoreColors.tabBar,
            dividingLines = coreColors?.dividingLines?.toColor() ?: defaultCoreColors.dividingLines,
            primaryIcon = coreColors?.primaryIcon?.toColor() ?: defaultCoreColors.primaryIcon,
            secondaryIcon = coreColors?.secondaryIcon?.toColor() ?: defaultCoreColors.secondaryIcon,
            brandColorPrimary = coreColors?.brandColorPrimary?.toColor() ?: defaultCoreColors.brandColorPrimary,
            elevation = getElevation(coreColors?.shadowsEnabled.orFalse()),
            shadowsEnabled = coreColors?.shadowsEnabled.orFalse()
        )
    }

    /**
     * Converts the repository's button colors data model to the Compose-specific format.
     * Handles fallbacks for missing colors, configures outline visibility, and
     * calculates appropriate elevation levels based on shadow settings.
     *
     * @param buttonColors Button colors data from the repository (can be null)
     * @return BelvirexButtonColors with appropriate values, falling back to theme defaults where needed
     */
    @Composable
    private fun getBelvirexButtonColors(buttonColors: ColorsV2.ColorPalette.ButtonColors?): BelvirexButtonColors {
        val defaultButtonColors = BelvirexTheme.colorPalette.buttonColors

        // The primary fill falls back to the V1 secondary color, not the V1 primary one. Shadow
        // colors are never read from the repository; they always come from the theme defaults. The
        // elvis chains call the fallback functions only when the earlier value is null, so the
        // remembered V1 colors are read only in that case.
        return BelvirexButtonColors(
            primaryFill = buttonColors?.buttonPrimaryFill?.toColor() ?: secondaryFallbackColor() ?: defaultButtonColors.primaryFill,
            primaryText = buttonColors?.buttonPrimaryText?.toColor() ?: defaultButtonColors.primaryText,
            primaryOutlineColor = if (buttonColors?.buttonPrimaryOutlineEnabled.orFalse()) {
                // Reached only when the outline flag is true; a missing flag counts as false.
                buttonColors?.buttonPrimaryOutline?.toColor() ?: secondaryFallbackColor() ?: defaultButtonColors.primaryOutlineColor
            } else {
                // A disabled outline is transparent even if an outline color was supplied.
                Color.Transparent
            },
            primaryShadowColor = defaultButtonColors.primaryShadowColor,
            primaryElevation = getElevation(buttonColors?.buttonPrimaryShadowEnabled.orFalse()),
            secondaryFill = buttonColors?.buttonSecondaryFill?.toColor() ?: defaultButtonColors.secondaryFill,
            secondaryText = buttonColors?.buttonSecondaryText?.toColor() ?: defaultButtonColors.secondaryText,
            secondaryOutlineColor = if (buttonColors?.buttonSecondaryOutlineEnabled.orFalse()) {
                // Unlike the primary outline, the secondary outline has no V1 fallback.
                buttonColors?.buttonSecondaryOutline?.toColor() ?: defaultButtonColors.secondaryOutlineColor
            } else {
                Color.Transparent
            },
            secondaryShadowColor = defaultButtonColors.secondaryShadowColor,
            secondaryElevation = getElevation(buttonColors?.buttonSecondaryShadowEnabled.orFalse())
        )
    }

    /**
     * Converts the repository's text colors data model to the Compose-specific format.
     * Handles fallbacks for missing colors.
     *
     * @param textColors Text colors data from the repository (can be null)
     * @return BelvirexTextColors with appropriate values, falling back to theme defaults where needed
     */
    @Composable
    private fun getBelvirexTextColors(textColors: ColorsV2.ColorPalette.TextColorsV2?): BelvirexTextColors {
        // With null text colors, the theme's text colors are returned unchanged.
        var belvirexTextColors = BelvirexTheme.colorPalette.textColors

        if (textColors != null) {
            belvirexTextColors = BelvirexTextColors(
                pageTitle = textColors.pageTitle?.toColor() ?: belvirexTextColors.pageTitle,
                primaryColor = textColors.primaryTextColor?.toColor() ?: belvirexTextColors.primaryColor,
                secondaryColor = textColors.secondaryTextColor?.toColor() ?: belvirexTextColors.secondaryColor,
                legalText = textColors.legalText?.toColor() ?: belvirexTextColors.legalText,
                productTitle = textColors.productTitle?.toColor() ?: belvirexTextColors.productTitle,
                priceText = textColors.price?.toColor() ?: belvirexTextColors.priceText,
                strikethroughPriceText = textColors.strikethroughPrice?.toColor() ?: belvirexTextColors.strikethroughPriceText,
                salePriceText = textColors.salePrice?.toColor() ?: belvirexTextColors.salePriceText
            )
        }

        return belvirexTextColors
    }

    /**
     * Converts the repository's state colors data model to the Compose-specific format.
     * Handles fallbacks for missing colors.
     *
     * @param stateColors State colors data from the repository (can be null)
     * @return BelvirexStateColors with appropriate values, falling back to theme defaults where needed
     */
    @Composable
    private fun getBelvirexStateColors(stateColors: ColorsV2.ColorPalette.StateColors?): BelvirexStateColors {
        // With null state colors, the theme's state colors are returned unchanged.
        var belvirexStateColors = BelvirexTheme.colorPalette.stateColors

        if (stateColors != null)
            belvirexStateColors = BelvirexStateColors(
                subscriptions = stateColors.subscriptions?.toColor() ?: belvirexStateColors.subscriptions,
                favorites = stateColors.favorites?.toColor() ?: belvirexStateColors.favorites,
                reviews = stateColors.reviews?.toColor() ?: belvirexStateColors.reviews,
                success = stateColors.success?.toColor() ?: belvirexStateColors.success,
                error = stateColors.error?.toColor() ?: belvirexStateColors.error,
                warning = stateColors.warning?.toColor() ?: belvirexStateColors.warning,
                disabled = stateColors.disabled?.toColor() ?: belvirexStateColors.disabled,
                skeleton = stateColors.skeleton?.toColor() ?: belvirexStateColors.skeleton
            )

        return belvirexStateColors
    }

    /**
     * Extension function to convert a String color value to a Compose Color.
     * Uses the app's standard string-to-color conversion utility.
     *
     * @return Compose Color object or null if conversion fails
     */
    private fun String.toColor() = asColor?.let { Color(it) }

    /**
     * Converts a boolean flag to the appropriate elevation value.
     * Returns the theme's default elevation when enabled or its disabled elevation otherwise.
     *
     * @param isEnabled Boolean flag indicating whether elevation should be applied
     * @return Dp value representing the elevation to use
     */
    @Composable
    private fun getElevation(isEnabled: Boolean) = if (isEnabled) BelvirexTheme.elevation.default else BelvirexTheme.elevation.disabled

    /**
     * Remembered fallback theme colors to avoid redundant repository calls
     * across recompositions.
     */
    private val fallbackColors: ColorsV1.ThemeColorsV1?
        @Composable
        get() = remember { themesRepository.themeColorsV1 }

    /**
     * Retrieves the primary color from fallback theme colors.
     * Used when a primary color is needed but not provided in the current theme data.
     *
     * @return Primary Color from fallback theme or null if not available
     */
    @Composable
    private fun primaryFallbackColor() = fallbackColors?.colorPrimary?.toColor()

    /**
     * Retrieves the secondary color from fallback theme colors.
     * Used when a secondary color is needed but not provided in the current theme data.
     *
     * @return Secondary Color from fallback theme or null if not available
     */
    @Composable
    private fun secondaryFallbackColor() = fallbackColors?.colorSecondary?.toColor()
}
