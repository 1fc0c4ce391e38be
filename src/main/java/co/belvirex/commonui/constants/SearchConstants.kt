/*
 * Fixed Int limits for search of 8, 5 and 4 items.
 */
package co.belvirex.commonui.constants

object SearchConstants {
    const val MAX_SEARCHES = 8
    const val MAX_COLLECTIONS = 5
    const val MAX_PRODUCT_PREVIEW_ITEMS = 4
}
