/*
 * Gson-mapped store locator settings, all optional and defaulting to null, with a nested
 * pickup-in-store config object.
 */
package co.belvirex.app.models.settings.integrations.storelocator

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality and copy cover all five properties, and every default is null, so
 * Kotlin callers may omit any of them.
 */
data class StoreLocatorIntegration(
    @Expose
    @SerializedName("locationPath")
    val locationPath: String? = null,
    @Expose
    @SerializedName("countryCode")
    val countryCode: String? = null,
    @Expose
    @SerializedName("storeLocatorAnnotationImage")
    val storeLocatorAnnotationImage: String? = null,
    @Expose
    @SerializedName("storeHoursURLTemplate")
    val storeHoursURLTemplate: String? = null,
    @Expose
    @SerializedName("bopisConfig") // Buy Online Pickup In Store Configuration implementation
    val bopisConfig: StoreLocatorIntegrationBopisConfig? = null
) : Integration()
