/*
 * Gives header, item and view-all rows distinct integer codes 0–2.
 */
package co.belvirex.commondomain.enums.ugc

enum class UGCItemViewType(val value: Int) {
    HEADER(0),
    ITEM(1),
    VIEW_ALL(2)
}
