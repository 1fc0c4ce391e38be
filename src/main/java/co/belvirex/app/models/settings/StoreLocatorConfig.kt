/*
 * Describes one store's settings as read from JSON, with each field nullable and null by default.
 * toStoreLocation merges the nested address and the top-level fields into a single StoreLocation.
 */
package co.belvirex.app.models.settings

import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.models.app.StoreLocatorConfigAddress
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StoreLocatorConfig(
    @Expose @SerializedName("support_in_store_pickup") val supportInStorePickup: Boolean? = null,
    @Expose @SerializedName("phone") val phoneNumber: String? = null,
    @Expose @SerializedName("temporarily_closed") val temporarilyClosed: Boolean? = null,
    @Expose @SerializedName("store_handle") val storeHandle: String? = null,
    @Expose @SerializedName("store_code") val storeCode: String? = null,
    @Expose @SerializedName("address") val address: StoreLocatorConfigAddress? = null
) {
    /**
     * Returns null when address is null, whatever the other fields hold; otherwise it fills every
     * StoreLocation field and passes any null values through unchanged.
     */
    fun toStoreLocation(): StoreLocation? {
        return address?.let {
            // storeCode becomes storeId; name, street lines, city, state, country, zip and
            // coordinates come from the address, and the rest from this config.
            StoreLocation(
                storeId = storeCode,
                name = it.name,
                line1 = it.line1,
                line2 = it.line2,
                city = it.city,
                stateCode = it.stateCode,
                countryCode = it.countryCode,
                zip = it.zip,
                latitude = it.latitude,
                longitude = it.longitude,
                phoneNumber = phoneNumber,
                supportInStorePickup = supportInStorePickup,
                temporarilyClosed = temporarilyClosed,
                storeHandle = storeHandle
            )
        }
    }
}
