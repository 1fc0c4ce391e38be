/*
 * Defines the light color palette in the same layout as the dark set and combines its four groups
 * into LightColorPalette. Unlike the dark groups, these groups are public, so other code can use
 * one group on its own.
 */
package co.belvirex.commonuicompose.theme.colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Page, header, input, modal and tab bar all use the same opaque white, so their backgrounds alone
 * do not set these areas apart.
 */
val LightCoreColors = BelvirexCoreColors(
    pageColor = Color(0xFFFFFFFF),
    headerBackground = Color(0xFFFFFFFF),
    inputBackground = Color(0xFFFFFFFF),
    modalBackground = Color(0xFFFFFFFF),
    tabBar = Color(0xFFFFFFFF),
    dividingLines = Color(0xFFE3E3E3),
    primaryIcon = Color(0xFF121212),
    secondaryIcon = Color(0xFF727272),
    brandColorPrimary = Color(0xFF000000),
    elevation = 4.dp,
    false
)

val LightTextColors = BelvirexTextColors(
    pageTitle = Color(0xFF121212),
    primaryColor = Color(0xFF121212),
    secondaryColor = Color(0xFF727272),
    legalText = Color(0xFF727272),
    productTitle = Color(0xFF727272),
    priceText = Color(0xFF121212),
    strikethroughPriceText = Color(0xFF727272),
    salePriceText = Color(0xFFD91E18),
)

/**
 * Primary buttons are black with white text, and secondary buttons are white with a black outline;
 * both shadow colors are transparent.
 */
val LightButtonColors = BelvirexButtonColors(
    primaryFill = Color(0xFF000000),
    primaryText = Color(0xFFFFFFFF),
    primaryOutlineColor = Color(0x00FFFFFF),
    primaryShadowColor = Color(0x00FFFFFF),
    primaryElevation = 4.dp,
    secondaryFill = Color(0xFFFFFFFF),
    secondaryText = Color(0xFF000000),
    secondaryOutlineColor = Color(0xFF000000),
    secondaryShadowColor = Color(0x00FFFFFF),
    secondaryElevation = 4.dp
)

/**
 * As in the dark set, success and subscriptions share one green, and error, favorites and the sale
 * price share one red.
 */
val LightStateColors = BelvirexStateColors(
    subscriptions = Color(0xFF008000),
    favorites = Color(0xFFD91E18),
    reviews = Color(0xFFFFAF02),
    success = Color(0xFF008000),
    error = Color(0xFFD91E18),
    warning = Color(0xFFFFAF02),
    disabled = Color(0xFFB1B1B1),
    skeleton = Color(0xFFE3E3E3)
)

val LightColorPalette = BelvirexColorPalette(
    coreColors = LightCoreColors,
    textColors = LightTextColors,
    buttonColors = LightButtonColors,
    stateColors = LightStateColors
)
