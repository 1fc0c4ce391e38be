/*
 * Redemption reply with an optional id and code. The points balance is null when the reply omits
 * it.
 */
package co.belvirex.app.loyalty.models.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RedeemCodeResponseResult(
    @Expose @SerializedName("id") val id: Long?,
    @Expose @SerializedName("code") val code: String?,
    @Expose @SerializedName("pointsBalance") val pointsBalance: Int? = null,
)
