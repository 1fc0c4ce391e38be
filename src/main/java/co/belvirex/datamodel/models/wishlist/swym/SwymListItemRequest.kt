/*
 * Gson request body that sends a product id, variant id and variant URL under the same short keys
 * the list item uses.
 */
package co.belvirex.datamodel.models.wishlist.swym

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SwymListItemRequest(
    @Expose @SerializedName("empi") val productId: Long,
    @Expose @SerializedName("epi") val variantId: Long,
    @Expose @SerializedName("du") val variantUrl: String
)
