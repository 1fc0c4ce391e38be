/*
 * Gson model that pairs a SwymList with a separate non-null "items" list, distinct from
 * list.listItems, which is what toWishlist reads.
 */
package co.belvirex.datamodel.models.wishlist.swym

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SwymListFetchContentsResponse(
    @SerializedName("list")
    @Expose
    val list: SwymList,
    @SerializedName("items")
    @Expose
    val items: List<SwymListItem>
)
