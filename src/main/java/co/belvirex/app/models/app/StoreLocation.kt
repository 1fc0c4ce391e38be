/*
 * Holds one store's address, coordinates, contact details, pickup flags and inventory status, and
 * derives map and address forms from them. The coordinates become a LatLng position and an Android
 * Location. The address fields are joined into display strings or mapped into a BelvirexAddress,
 * whose phone falls back to the phone on the address of the customer held by UserRepository.
 */
package co.belvirex.app.models.app

import android.location.Location
import co.belvirex.app.models.storeLocator.responses.BelvirexInventoryAvailability
import co.belvirex.app.models.storeLocator.responses.BelvirexInventoryIndicator
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import com.google.android.gms.maps.model.LatLng

data class StoreLocation(
    val storeId: String? = null,
    val name: String? = null,
    val line1: String? = null,
    val line2: String? = null,
    val city: String? = null,
    val stateCode: String? = null,
    val countryCode: String? = null,
    val zip: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val phoneNumber: String? = null,
    val supportInStorePickup: Boolean? = false,
    val temporarilyClosed: Boolean? = false,
    val storeHandle: String? = null,
    val pickupAvailability: BelvirexInventoryAvailability? = null,
    val inventoryIndicator: BelvirexInventoryIndicator? = null
) {
    /**
     * Built only from both coordinates together; the block receives them as non-null Doubles for
     * LatLng.
     */
    val position = safeLet(latitude, longitude) { latitude, longitude ->
        LatLng(latitude, longitude)
    }

    // Longitude is only applied when a latitude is present.
    val location = Location("").apply {
        // When latitude is null the Location keeps its default coordinates.
        latitude?.let {
            this.latitude = it

            longitude?.let {
                this.longitude = it
            }
        }
    }

    /**
     * Always yields three lines even when parts are missing, e.g. a null line2 gives "12 Main St
     * \n \nSpringfield, IL 62701", with a space before each break.
     */
    fun getReadableAddress(): String {
        return line1.orEmpty() + " \n" + line2.orEmpty() + " \n" + city.orEmpty() + ", " + stateCode.orEmpty() + " " + zip.orEmpty()
    }

    // Empty unless a zip is present.
    fun getCityStateZip(): String {
        // Blank city or state is skipped with its separator, e.g. city "Austin", blank stateCode
        // and zip "78701" give "Austin, 78701".
        return buildString {
            if (zip.isNullOrBlank().not()) {
                if (city.isNullOrBlank().not()) {
                    append("$city, ")
                }
                if (stateCode.isNullOrBlank().not()) {
                    append("$stateCode ")
                }
                append(zip)
            }
        }
    }

    /**
     * Recomputed on every access, so the fallback phone reflects UserRepository at that moment;
     * stateCode fills both state and stateCode, and null fields become empty strings.
     */
    val asBelvirexAddress
        get() = BelvirexAddress(
            street = line1.orEmpty(),
            unit = line2.orEmpty(),
            city = city.orEmpty(),
            countryCode = countryCode.orEmpty(),
            state = stateCode.orEmpty(),
            stateCode = stateCode.orEmpty(),
            zipcode = zip.orEmpty(),
            phone = phoneNumber ?: UserRepository.belvirexCustomer?.address?.phone.orEmpty(),
        )
}
