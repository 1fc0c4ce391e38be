package co.belvirex.commonuicompose.components

/**
 * Determines if the divider is horizontal or vertical.
 *
 * */
enum class DividerOrientation {
    /**
     * Only VERTICAL changes the modifier; HORIZONTAL passes it through unchanged.
     */
    HORIZONTAL, VERTICAL
}
