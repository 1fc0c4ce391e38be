package co.belvirex.commonuicompose.theme

import androidx.compose.ui.unit.Dp

/**
 * Passing a custom grid leaves margin and gutter unchanged; set them explicitly.
 */
data class BelvirexSpacing(
    val grid: Grid = Grid(),
    // Defaults come from the default grid, not from the grid passed in
    val margin: Dp = Grid().medium,
    val gutter: Dp = Grid().small
)
