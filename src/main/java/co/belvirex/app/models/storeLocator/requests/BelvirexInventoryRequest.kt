/*
 * Defines the JSON body Gson serializes for a store inventory lookup.
 */
package co.belvirex.app.models.storeLocator.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each searchSkus entry is one SKU and cart quantity to check near searchZipCode.
 */
data class BelvirexInventoryRequest(
    @Expose @SerializedName("appId")
    val appId: String,
    @Expose @SerializedName("searchRadius")
    val searchRadius: Int,
    @Expose @SerializedName("searchZipCode")
    val searchZipCode: String,
    @Expose @SerializedName("searchSkus")
    val searchSkus: List<BelvirexInventoryCartItem>
)
