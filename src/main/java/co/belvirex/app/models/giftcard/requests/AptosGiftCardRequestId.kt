/*
 * Pairs an id with an Int quantity, written by Gson under the keys id and quantity.
 */
package co.belvirex.app.models.giftcard.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AptosGiftCardRequestId(
    @Expose @SerializedName("id") val id: String,
    @Expose @SerializedName("quantity") val quantity: Int
)
