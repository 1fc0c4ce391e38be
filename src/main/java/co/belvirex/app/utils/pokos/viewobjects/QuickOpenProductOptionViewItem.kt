/*
 * Groups a named option with its list of selectable values for display.
 */
package co.belvirex.app.utils.pokos.viewobjects

data class QuickOpenProductOptionViewItem(
    val name: String,
    val values: List<QuickOpenProductOptionValueViewItem>
)
