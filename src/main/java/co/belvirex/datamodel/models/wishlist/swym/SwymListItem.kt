/*
 * Gson model of a wishlist item that maps short JSON keys onto product fields and can be converted
 * to a WishItem.
 */
package co.belvirex.datamodel.models.wishlist.swym

import co.belvirex.datamodel.models.wishlist.WishItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SwymListItem(
    @Expose @SerializedName("empi") val productId: Long,
    @Expose @SerializedName("epi") val variantId: Long,
    @Expose @SerializedName("du") val productUri: String,
    @Expose @SerializedName("dt") val productTitle: String,
    @Expose @SerializedName("qty") val productQuantity: Int,
    @Expose @SerializedName("pr") val productPrice: Float,
    @Expose @SerializedName("iu") val productImage: String
) {
    /**
     * Only the two ids are kept, as strings; for example, productId 42 becomes "42". The title,
     * price, quantity, URI and image are dropped.
     */
    fun toWishItem(): WishItem {
        return WishItem(
            null,
            this.productId.toString(),
            this.variantId.toString()
        )
    }
}
