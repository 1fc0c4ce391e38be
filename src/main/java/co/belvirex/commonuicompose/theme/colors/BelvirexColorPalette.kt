/*
 * Groups the core, text, button and state color sets into one read-only palette value.
 */
package co.belvirex.commonuicompose.theme.colors

data class BelvirexColorPalette(
    val coreColors: BelvirexCoreColors,
    val textColors: BelvirexTextColors,
    val buttonColors: BelvirexButtonColors,
    val stateColors: BelvirexStateColors
)
