/*
 * Request body that holds just the integration name, sent to the server as the "loyalty" key.
 */
package co.belvirex.app.loyalty.models.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WaysToEarnExtraRequest(
    @Expose @SerializedName("loyalty") private val loyaltyIntegrationName: String,
)
