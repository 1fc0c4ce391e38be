/*
 * Gson body for adding an item to a wishlist. It carries product id, variant id, handle and the
 * "ctk" value.
 */
package co.belvirex.datamodel.models.wishlist.simplistic

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only customerId is nullable; the other four fields must always be given.
 */
data class SimplisticWishlistRequestBody(
    @SerializedName("customer_id")
    @Expose
    val customerId: String?,
    @SerializedName("product_id")
    @Expose
    val productId: String,
    @SerializedName("variant_id")
    @Expose
    val variantId: String,
    @SerializedName("handle")
    @Expose
    val handle: String, // "nike-shirt"
    @SerializedName("ctk")
    @Expose
    val simplisticUrlCtkParam: String
)
