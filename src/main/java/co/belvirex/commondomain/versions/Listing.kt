/*
 * Carries four optional link strings parsed from JSON by Gson, each bound to the key of the same
 * name.
 */
package co.belvirex.commondomain.versions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so keys absent from the JSON stay null.
 */
data class Listing(
    @SerializedName("privacyURL")
    @Expose
    val privacyURL: String? = null,

    @SerializedName("termsOfServiceURL")
    @Expose
    val termsOfServiceURL: String? = null,

    @SerializedName("supportURL")
    @Expose
    val supportURL: String? = null,

    @SerializedName("marketingURL")
    @Expose
    val marketingURL: String? = null
)
