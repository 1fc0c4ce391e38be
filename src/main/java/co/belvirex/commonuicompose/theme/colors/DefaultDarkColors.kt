package co.belvirex.commonuicompose.theme.colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private val DarkCoreColors = BelvirexCoreColors(
    primary = Color(0xFF121212),
    primaryVariant = Color(0xFF121212),
    backgroundSecondary = Color(0xFF3B3B3B),
    borderPrimary = Color(0xFF2A2A2A),
    borderSecondary = Color(0xFF2A2A2A),
    heroAlt = Color(0xFF5B5B5B),
    headerDefaultBackground = Color(0xFFFDFDFD),
    tabBarActiveForeground = Color(0xFFABABAB),
    tabBarInactiveForeground = Color(0xFFFDFDFD),
cornerRadius = 4.dp,
    false
)

private val DarkTextColors = BelvirexTextColors(
    primary = Color(0xFFFDFDFD),
    accent = Color(0xFFFDFDFD),
    feature = Color(0xFFABABAB),
    feedback = Color(0xFFABABAB),
    headerDefaultForeground = Color(0xFFABABAB),
    primaryInverse = Color(0xFFFDFDFD),
    secondary = Color(0xFFABABAB),
    secondaryBelowPaletteContrast = Color(0xFFE67161),
)

private val DarkButtonColors = BelvirexButtonColors(
    primaryTextColor = Color(0xFFFDFDFD),
    primaryBackgroundColor = Color(0xFF121212),
    primaryBorderColor = Color(0x00FFFFFF),
    primaryAlt1BackgroundColor = Color(0x00FFFFFF),
    primaryCornerRadius = 4.dp,
    secondaryTextColor = Color(0xFF121212),
    secondaryBorderColor = Color(0xFFFDFDFD),
    secondaryTextTransparentColor = Color(0xFFFDFDFD),
    secondaryBackgroundAlt1Color = Color(0x00FFFFFF),
    secondaryCornerRadius = 4.dp
)

private val DarkStateColors = BelvirexStateColors(
    success = Color(0xFF58B660),
    invalid = Color(0xFFE67161),
    error = Color(0xFFFFE587),
    successAlt1 = Color(0xFF58B660),
    invalidAlt1 = Color(0xFFE67161),
    errorAlt1 = Color(0xFF2A2A2A),
    completedAlt1 = Color(0xFF5B5B5B),
    productPriceAlt1 = Color(0xFF3B3B3B)
)

val DarkColorPalette = BelvirexColorPalette(
    core = DarkCoreColors,
    text = DarkTextColors,
    button = DarkButtonColors,
    state = DarkStateColors
)
