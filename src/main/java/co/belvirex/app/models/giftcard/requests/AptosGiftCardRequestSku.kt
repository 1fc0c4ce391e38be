/*
 * One entry of the request's skus list, pairing a sku string with an Int quantity.
 */
package co.belvirex.app.models.giftcard.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AptosGiftCardRequestSku(
    @Expose @SerializedName("sku") val sku: String,
    @Expose @SerializedName("quantity") val quantity: Int
)
