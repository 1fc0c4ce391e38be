/*
 * Declares what a store locator source supplies: search and display settings, the list of stores,
 * pickup availability, a store-hours link per store, a pickup indicator, and a hook called when
 * the app id changes.
 */
package co.belvirex.app.utils.dataSources.storelocator

import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.models.storeLocator.StorePickupIndicator
import java.util.Locale

/**
 * The stores of a store locator and their pickup availability.
 */
interface StoreLocatorDataSource {
    val isStorePickupEnabled: Boolean
    val userSearchRadiusMiles: Int?
    val showStoreHours: Boolean
    val defaultLocale: Locale?
    val defaultCountry: String?
    val markerResName: String?
    suspend fun allStores(): List<StoreLocation>
    suspend fun getPickupAvailability(): List<StoreLocation>
    fun storeHoursUrl(storeLocation: StoreLocation): String?
    fun getStorePickupIndicator(): StorePickupIndicator?
    fun onAppIdChanged()
}
