/*
 * Gson body for removing one variant from a customer's wishlist. All three fields are non-null
 * strings, sent under the keys "customer_id", "variant_id" and "ctk".
 */
package co.belvirex.datamodel.models.wishlist.simplistic

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SimplisticWishlistRemoveRequestBody(
    @SerializedName("customer_id")
    @Expose
    val customerId: String, // "<shopify_id>"
    @SerializedName("variant_id")
    @Expose
    val variantId: String, // "<variant_id>"
    @SerializedName("ctk")
    @Expose
    val simplisticUrlCtkParam: String
)
