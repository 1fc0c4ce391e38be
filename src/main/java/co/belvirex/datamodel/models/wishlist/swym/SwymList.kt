/*
 * Reads a Swym list from the JSON keys "listcontents", "lid" and "lname" and turns it into the
 * app's Wishlist. It also serializes lists of SwymListItemRequest into a JSON array string.
 */
package co.belvirex.datamodel.models.wishlist.swym

import co.belvirex.datamodel.models.wishlist.Wishlist
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SwymList(
    @SerializedName("listcontents")
    @Expose
    val listItems: List<SwymListItem>?,
    @SerializedName("lid")
    @Expose
    val listId: String,
    @SerializedName("lname")
    @Expose
    var listName: String) {

    /**
     * Converts each SwymListItem with toWishItem and keeps their order. A null listItems gives a
     * Wishlist with an empty items list.
     */
    fun toWishlist(): Wishlist {
        val wishItems =
            listItems?.map { wishItem -> wishItem.toWishItem() } ?: emptyList()

        return Wishlist(
            items = wishItems,
            listId = listId,
            listName = listName
        )
    }
}

/**
 * Builds a new Gson on each call; an empty list gives "[]".
 */
fun List<SwymListItemRequest>.toJsonArray(): String = Gson().toJson(this)
