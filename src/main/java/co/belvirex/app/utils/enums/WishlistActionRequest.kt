/*
 * Gives the two wishlist requests: adding an item or removing it.
 */
package co.belvirex.app.utils.enums

enum class WishlistActionRequest {

    ADD_TO_WISHLIST,
    REMOVE_FROM_WISHLIST
}
