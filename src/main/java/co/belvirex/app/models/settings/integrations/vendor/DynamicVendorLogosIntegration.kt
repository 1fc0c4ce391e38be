/*
 * Holds vendor logo settings that Gson maps from hyphenated JSON keys, with alignments typed as
 * ViewAlignment; every field defaults to null, so a missing key leaves it unset.
 */
package co.belvirex.app.models.settings.integrations.vendor

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Fields named collection map to the plp-prefixed JSON keys, while pdp fields map to the
 * pdp-prefixed keys.
 */
data class DynamicVendorLogosIntegration(
    @SerializedName("brand-location")
    @Expose
    val brandLocation: String? = null,

    @SerializedName("plp-alignment")
    @Expose
    val collectionAlignment: ViewAlignment? = null,

    @SerializedName("pdp-alignment")
    @Expose
    val pdpAlignment: ViewAlignment? = null,

    @SerializedName("plp-base-url")
    @Expose
    val collectionUrlTemplate: String? = null,

    @SerializedName("pdp-base-url")
    @Expose
    val pdpUrlTemplate: String? = null,
) : Integration()
