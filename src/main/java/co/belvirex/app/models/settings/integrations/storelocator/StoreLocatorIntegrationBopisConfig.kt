/*
 * Gson-mapped pickup-in-store options: two on/off flags defaulting to false, plus an optional item
 * key, default value, label flag, search zip and mile radii.
 */
package co.belvirex.app.models.settings.integrations.storelocator

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * enabled and checkInventory are var, so code holding an instance can toggle them after parsing;
 * the other fields stay fixed once built.
 */
data class StoreLocatorIntegrationBopisConfig(
    @Expose
    @SerializedName("enabled")
    var enabled: Boolean = false,
    @Expose
    @SerializedName("checkInventory")
    var checkInventory: Boolean = false,
    @Expose
    @SerializedName("lineItemKey")
    val lineItemKey: String? = null,
    @Expose
    @SerializedName("defaultValue")
    val defaultValue: String? = null,
    @Expose
    @SerializedName("usePickupStatusLabel")
    val usePickupStatusLabel: Boolean? = null,
    @Expose
    @SerializedName("defaultSearchZip")
    val defaultSearchZip: String? = null,
    @Expose
    @SerializedName("defaultSearchRadiusMiles")
    val defaultSearchRadiusMiles: Int? = null,
    @Expose
    @SerializedName("userSearchRadiusMiles")
    val userSearchRadiusMiles: Int? = null
)
