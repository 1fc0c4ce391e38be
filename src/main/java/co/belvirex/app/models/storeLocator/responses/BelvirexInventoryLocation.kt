/*
 * Maps one store's entry in an inventory lookup response; every field is nullable, so absent keys
 * leave null.
 */
package co.belvirex.app.models.storeLocator.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BelvirexInventoryLocation(
    @Expose @SerializedName("storeCode")
    val storeCode: String? = null,
    @Expose @SerializedName("inStorePickupAvailable")
    val inStorePickupAvailable: Boolean? = null,
    @Expose @SerializedName("pickupAvailability")
    val pickupAvailability: BelvirexInventoryAvailability? = null,
    @Expose @SerializedName("indicator")
    val indicator: BelvirexInventoryIndicator? = null
) {
    /**
     * True only for a non-null availability other than UNAVAILABLE, so a missing value reads as no
     * pickup.
     */
    val hasPickupAvailability: Boolean
        get() = pickupAvailability != null && pickupAvailability != BelvirexInventoryAvailability.UNAVAILABLE
}
