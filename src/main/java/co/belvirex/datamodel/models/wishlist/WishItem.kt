/*
 * Maps one wishlist entry to the JSON keys handle, product_id and variant_id through Gson.
 */
package co.belvirex.datamodel.models.wishlist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WishItem(
    @Expose @SerializedName("handle") val productHandle: String?,
    @Expose @SerializedName("product_id") val productId: String,
    @Expose @SerializedName("variant_id") val variantId: String)
