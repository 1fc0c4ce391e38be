/*
 * Gson model for a wishlist payload; its JSON "items" array fills a reassignable list of WishItem.
 */
package co.belvirex.datamodel.models.wishlist.simplistic

import co.belvirex.datamodel.models.wishlist.WishItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SimplisticWishlist(
    @SerializedName("items")
    @Expose
    var items: List<WishItem>
)
