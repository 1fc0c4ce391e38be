/*
 * Sets out how store selection, the favorite store, store listings and data-source-driven settings
 * are exposed; StoreLocatorRepository implements it as a singleton.
 */
package co.belvirex.app.utils.repositories.storelocator

import androidx.lifecycle.LiveData
import co.belvirex.app.models.app.StoreLocation
import java.util.Locale

interface StoreLocatorRepositoryInterface {

    fun init()

    val hasSelectedStore: Boolean

    val hasFavoriteStore: Boolean

    suspend fun allStores(): List<StoreLocation>

    suspend fun getPickupAvailability(): List<StoreLocation>

    val showStoreHours: Boolean

    val defaultCountry: String?

    val defaultLocale: Locale?

    fun getMarkerResId(): Int

    val userSearchRadiusMiles: Int

    fun storeHoursUrl(store: StoreLocation): String?

    fun isStorePickupEnabled(): Boolean

    suspend fun updateSelectedStore(store: StoreLocation?)

    fun getFavoritedStore(): StoreLocation?

    var selectedStore: StoreLocation?

    fun setFavoritedStore(store: StoreLocation?)

    fun updateFavoriteStore(store: StoreLocation?)

    /**
     * Read-only here; the implementation posts updates through its own MutableLiveData.
     */
    val selectedStoreLiveData: LiveData<StoreLocation>

    val favoriteStoreLiveData: LiveData<StoreLocation>

    suspend fun updateCartItems(store: StoreLocation?)

}
