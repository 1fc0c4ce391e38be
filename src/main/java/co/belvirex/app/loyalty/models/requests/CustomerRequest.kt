/*
 * Request body that pairs a loyalty integration name with a customer email, written as the
 * "loyalty" and "email" keys.
 */
package co.belvirex.app.loyalty.models.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomerRequest(
    @Expose @SerializedName("loyalty") private val loyaltyIntegrationName: String,
    @Expose @SerializedName("email") private val email: String,
)
