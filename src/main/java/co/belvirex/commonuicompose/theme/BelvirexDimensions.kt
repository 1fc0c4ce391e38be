/*
 * Groups the icon and logo size sets into one theme dimensions value.
 */
package co.belvirex.commonuicompose.theme

data class BelvirexDimensions(
    val icons: Icons = Icons(),
    val logos: Logos = Logos()
)
