package co.belvirex.commonuicompose.theme.colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

val LightCoreColors = BelvirexCoreColors(
    primary = Color(0xFFFFFFFF),
    primaryVariant = Color(0xFFFFFFFF),
    backgroundSecondary = Color(0xFFFFFFFF),
    borderPrimary = Color(0xFFFFFFFF),
    borderSecondary = Color(0xFFFFFFFF),
    heroAlt = Color(0xFFE3E3E3),
    headerDefaultBackground = Color(0xFF121212),
    tabBarActiveForeground = Color(0xFF727272),
    tabBarInactiveForeground = Color(0xFF000000),
    cornerRadius = 4.dp,
    false
)

val LightTextColors = BelvirexTextColors(
    primary = Color(0xFF121212),
    accent = Color(0xFF121212),
    feature = Color(0xFF727272),
    feedback = Color(0xFF727272),
    headerDefaultForeground = Color(0xFF727272),
    primaryInverse = Color(0xFF121212),
    secondary = Color(0xFF727272),
    secondaryBelowPaletteContrast = Color(0xFFD91E18),
)

val LightButtonColors = BelvirexButtonColors(
    primaryTextColor = Color(0xFF000000),
    primaryBackgroundColor = Color(0xFFFFFFFF),
    primaryBorderColor = Color(0x00FFFFFF),
    primaryAlt1BackgroundColor = Color(0x00FFFFFF),
    primaryCornerRadius = 4.dp,
    secondaryTextColor = Color(0xFFFFFFFF),
    secondaryBorderColor = Color(0xFF000000),
    secondaryTextTransparentColor = Color(0xFF000000),
    secondaryBackgroundAlt1Color = Color(0x00FFFFFF),
    secondaryCornerRadius = 4.dp
)

val LightStateColors = BelvirexStateColors(
    success = Color(0xFF008000),
    invalid = Color(0xFFD91E18),
    error = Color(0xFFFFAF02),
    successAlt1 = Color(0xFF008000),
    invalidAlt1 = Color(0xFFD91E18),
    errorAlt1 = Color(0xFFFFAF02),
    completedAlt1 = Color(0xFFB1B1B1),
    productPriceAlt1 = Color(0xFFE3E3E3)
)

val LightColorPalette = BelvirexColorPalette(
    core = LightCoreColors,
    text = LightTextColors,
    button = LightButtonColors,
    state = LightStateColors
)
