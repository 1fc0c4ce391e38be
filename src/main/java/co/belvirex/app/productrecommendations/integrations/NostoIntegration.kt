/*
 * Gson model of the Nosto integration entry, adding an optional home page URL to the base
 * Integration.
 */
package co.belvirex.app.productrecommendations.integrations

import co.belvirex.commondomain.integrations.Integration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal data class NostoIntegration(
    @SerializedName("homePageUrl")
    @Expose
    val homePageUrl: String? = null
) : Integration()
