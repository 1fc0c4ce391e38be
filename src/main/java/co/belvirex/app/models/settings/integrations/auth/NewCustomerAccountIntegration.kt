/*
 * Holds the new customer account URLs that Gson reads from settings JSON under keys of the same
 * names; NewCustomerAccountHelper checks its inherited enabled flag.
 */
package co.belvirex.app.models.settings.integrations.auth

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NewCustomerAccountIntegration(
    @Expose @SerializedName("refreshTokenURL") val refreshTokenURL: String,
    @Expose @SerializedName("loginURL") val loginURL: String,
    @Expose @SerializedName("accountURL") val accountURL: String,
) : Integration()
