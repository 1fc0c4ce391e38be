/*
 * Gson request for a Swym integration. Only appId is required; partner id, email and endpoint may
 * be null.
 */
package co.belvirex.datamodel.models.wishlist.swym

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The Kotlin names differ from the JSON keys: for example, partnerId is sent as "pid".
 */
data class SwymIntegrationRequest(
    @SerializedName("appId")
    @Expose
    val appId: String,
    @SerializedName("pid")
    @Expose
    val partnerId: String?,
    @SerializedName("email")
    @Expose
    val userEmail: String?,
    @SerializedName("endpoint")
    @Expose
    val merchantEndpoint: String?
)
