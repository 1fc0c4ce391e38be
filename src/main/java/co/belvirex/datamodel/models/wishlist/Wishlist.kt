/*
 * Holds a mutable list of wish items together with a list id and name.
 */
package co.belvirex.datamodel.models.wishlist

/**
 * Because listId defaults to "0" but listName follows it, omitting listId requires passing
 * listName by name.
 */
data class Wishlist(var items: List<WishItem>,
                    var listId: String = "0",
                    var listName: String) {

    companion object {  }
}
