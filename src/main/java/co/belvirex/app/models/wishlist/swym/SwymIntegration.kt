/*
 * Swym partner ID and merchant endpoint as an Integration subtype, mapped by Gson from JSON keys
 * pid and endpoint, both nullable.
 */
package co.belvirex.app.models.wishlist.swym

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SwymIntegration (
    @Expose
    @SerializedName("pid")
    val partnerId: String?,

    @Expose
    @SerializedName("endpoint")
    val merchantEndpoint: String?
) : Integration()
