/*
 * Defines the dark color palette: four private groups of core, text, button and state colors are
 * built once when the file loads and combined into the public DarkColorPalette.
 */
package co.belvirex.commonuicompose.theme.colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The final unnamed false is placed by position, so it fills the parameter that comes after
 * elevation.
 */
private val DarkCoreColors = BelvirexCoreColors(
    pageColor = Color(0xFF121212),
    headerBackground = Color(0xFF121212),
    inputBackground = Color(0xFF3B3B3B),
    modalBackground = Color(0xFF2A2A2A),
    tabBar = Color(0xFF2A2A2A),
    dividingLines = Color(0xFF5B5B5B),
    primaryIcon = Color(0xFFFDFDFD),
    secondaryIcon = Color(0xFFABABAB),
    brandColorPrimary = Color(0xFFFDFDFD),
elevation = 4.dp,
    false
)

private val DarkTextColors = BelvirexTextColors(
    pageTitle = Color(0xFFFDFDFD),
    primaryColor = Color(0xFFFDFDFD),
    secondaryColor = Color(0xFFABABAB),
    legalText = Color(0xFFABABAB),
    productTitle = Color(0xFFABABAB),
    priceText = Color(0xFFFDFDFD),
    strikethroughPriceText = Color(0xFFABABAB),
    salePriceText = Color(0xFFE67161),
)

/**
 * Primary buttons get a near-white fill with near-black text; the outline and shadow colors have
 * alpha 00, so they are fully transparent.
 */
private val DarkButtonColors = BelvirexButtonColors(
    primaryFill = Color(0xFFFDFDFD),
    primaryText = Color(0xFF121212),
    primaryOutlineColor = Color(0x00FFFFFF),
    primaryShadowColor = Color(0x00FFFFFF),
    primaryElevation = 4.dp,
    secondaryFill = Color(0xFF121212),
    secondaryText = Color(0xFFFDFDFD),
    secondaryOutlineColor = Color(0xFFFDFDFD),
    secondaryShadowColor = Color(0x00FFFFFF),
    secondaryElevation = 4.dp
)

/**
 * Colors repeat across roles: success and subscriptions share one green, and error and favorites
 * share the red that the text colors use for sale prices.
 */
private val DarkStateColors = BelvirexStateColors(
    subscriptions = Color(0xFF58B660),
    favorites = Color(0xFFE67161),
    reviews = Color(0xFFFFE587),
    success = Color(0xFF58B660),
    error = Color(0xFFE67161),
    warning = Color(0xFFFFE587),
    disabled = Color(0xFF5B5B5B),
    skeleton = Color(0xFF3B3B3B)
)

val DarkColorPalette = BelvirexColorPalette(
    coreColors = DarkCoreColors,
    textColors = DarkTextColors,
    buttonColors = DarkButtonColors,
    stateColors = DarkStateColors
)
