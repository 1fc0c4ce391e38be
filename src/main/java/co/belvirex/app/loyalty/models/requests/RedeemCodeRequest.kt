/*
 * Request body with the integration name, the customer email and a numeric pointsId. Each is sent
 * under its SerializedName key.
 */
package co.belvirex.app.loyalty.models.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * pointsId is a non-null Long, so every request sends a number.
 */
data class RedeemCodeRequest(
    @Expose @SerializedName("loyalty") private val loyaltyIntegrationName: String,
    @Expose @SerializedName("email") private val email: String,
    @Expose @SerializedName("pointsId") private val pointsId: Long,
)
