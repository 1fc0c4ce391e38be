/*
 * Parsed reply with a nullable points balance and the "isEnough" flag, read into canAffordAReward.
 * The flag stays false if the key is absent.
 */
package co.belvirex.app.loyalty.models.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckRedemptionResult(
    @Expose @SerializedName("pointsBalance") val pointsBalance: Int?,
    @Expose @SerializedName("isEnough") val canAffordAReward: Boolean = false,
)
