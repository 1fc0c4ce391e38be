/*
 * Gson envelope whose "wishlist" field is nullable, so callers must handle a response without one.
 */
package co.belvirex.datamodel.models.wishlist.simplistic

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SimplisticWishlistResponse(
    @SerializedName("wishlist")
    @Expose
    val wishlist: SimplisticWishlist?
)
