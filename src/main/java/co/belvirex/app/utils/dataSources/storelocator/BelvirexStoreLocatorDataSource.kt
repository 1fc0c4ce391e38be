/*
 * Supplies store locations and pickup settings from the store locator integration found in app
 * settings. The store list is fetched through a Retrofit client built from the integration's
 * location path. It is cached as a map keyed by store id until onAppIdChanged clears it. Pickup
 * availability either filters the cached stores by their own pickup flag or, when inventory
 * checking is on, sends the cart's SKUs with the default radius and zip to an inventory service
 * and maps the returned store codes onto cached stores.
 */
package co.belvirex.app.utils.dataSources.storelocator

import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.storelocator.StoreLocatorIntegration
import co.belvirex.app.models.storeLocator.StorePickupIndicator
import co.belvirex.app.models.storeLocator.requests.BelvirexInventoryCartItem
import co.belvirex.app.models.storeLocator.requests.BelvirexInventoryRequest
import co.belvirex.app.models.storeLocator.responses.BelvirexInventoryIndicatorType
import co.belvirex.app.utils.constants.BelvirexConstants
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.helpers.RealAndroidUri
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.services.BelvirexInventoryService
import co.belvirex.app.utils.services.BelvirexStoreLocationService
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.helpers.AndroidUriProvider
import co.belvirex.utilities.helpers.BaseUrlAndPath
import java.util.Locale

class BelvirexStoreLocatorDataSource(
    private val retrofitHelper: RetrofitHelper = RetrofitHelper,
    private val appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository(),
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val androidUriProvider: AndroidUriProvider = RealAndroidUri(),
): StoreLocatorDataSource {

    /**
     * These initializers run once, when the instance is built, unlike the companion getters, which
     * re-read settings on each access. Both the integration and its bopis config must be enabled,
     * and a null anywhere in the chain gives false.
     */
    override val isStorePickupEnabled: Boolean =
        storeLocatorIntegration?.enabled.orFalse() && storeLocatorIntegration?.bopisConfig?.enabled.orFalse()

    override val userSearchRadiusMiles: Int? =
        storeLocatorIntegration?.bopisConfig?.userSearchRadiusMiles

    override val showStoreHours: Boolean =
        storeLocatorIntegration?.storeHoursURLTemplate?.isNotEmpty().orFalse()

    /**
     * The locale has an empty language, so displayCountry yields only the country name.
     */
    override val defaultLocale: Locale? =
        storeLocatorIntegration?.countryCode?.let { Locale("", it) }

    override val defaultCountry: String? = defaultLocale?.displayCountry

    override val markerResName: String? =
        storeLocatorIntegration?.storeLocatorAnnotationImage

    //region BelvirexStoreLocatorDataSource Implementation

    // In-memory stores cache, keyed by store id.
    private var allStoresCache: Map<String, StoreLocation>? = null

    /**
     * Recomputed from current settings on every access.
     */
    private val storesBaseUrlAndPath: BaseUrlAndPath?
        get() = storeLocatorIntegration?.locationPath?.let { androidUriProvider.getBaseUrlAndPath(it) }

    /**
     * Builds a new client on each access, and is null when there is no location path or base URL.
     */
    private val storeService: BelvirexStoreLocationService?
        get() = storesBaseUrlAndPath?.baseUrl?.let {
            retrofitHelper.createClient(it, null, "X-Authorization", emptyList())
                .create(BelvirexStoreLocationService::class.java)
        }
    /**
     * Built once per instance, on first use, against the Parse server with the application id
     * header plus the mobile update headers.
     */
    private val inventoryService: BelvirexInventoryService by lazy {
        retrofitHelper.createClient(
            baseUrl = ConfigDataSource.parseServer,
            headers = listOf(Pair("X-Parse-Application-Id", ConfigDataSource.parseApplicationId)) +
                    BelvirexConstants.mobileUpdateHeaders
        ).create(BelvirexInventoryService::class.java)
    }

    override suspend fun allStores(): List<StoreLocation> = ensureCache().values.toList()

    override suspend fun getPickupAvailability(): List<StoreLocation> {
        val integration = storeLocatorIntegration
        // A missing checkInventory counts as false, which selects the local filter.
        if (integration?.bopisConfig?.checkInventory.orFalse()) {
            return getStoresWithPickupAvailable()
        } else {
            // A null supportInStorePickup is treated as not supported.
            return allStores().filter { it.supportInStorePickup == true }
        }
    }

    override fun storeHoursUrl(storeLocation: StoreLocation): String? {
        val template = storeLocatorIntegration?.storeHoursURLTemplate
        // Every occurrence of the placeholder is replaced, and a missing handle becomes empty. For
        // example, ".../<store handle>/hours" with handle "main-st" gives ".../main-st/hours".
        return template?.replace(STORE_HANDLE_TEMPLATE, storeLocation.storeHandle.orEmpty())
    }

    /**
     * Null unless both the line item key and the default value are configured.
     */
    override fun getStorePickupIndicator(): StorePickupIndicator? =
        safeLet(lineItemKey, storeLocatorIntegration?.bopisConfig?.defaultValue) { lineItemKey, defaultValue ->
            StorePickupIndicator(BelvirexInventoryIndicatorType.LINE_ITEM_PROPERTY, lineItemKey, defaultValue)
        }

    override fun onAppIdChanged() {
        // The next allStores or pickup call fetches the list again.
        allStoresCache = null
    }

    /**
     * An empty result is cached too, so a null service leaves an empty map until onAppIdChanged.
     * An exception from stores() propagates and nothing is cached.
     */
    private suspend fun ensureCache(): Map<String, StoreLocation> =
        allStoresCache ?: run {
            val storeLocations = storeService?.stores(
                storePath = storesBaseUrlAndPath?.lastPathSegment.orEmpty()
            )?.locations?.mapNotNull { it.toStoreLocation() } ?: emptyList()
            // Stores without an id are dropped, and with duplicate ids toMap keeps the later
            // store.
            storeLocations
                .mapNotNull { storeLocation ->
                    storeLocation.storeId?.let { it to storeLocation }
                }
                .toMap()
                .also { allStoresCache = it }
        }

    /**
     * When no request can be built, all cached stores are returned without any pickup filter.
     * Inventory store codes are looked up as cache keys (store ids), and codes with no match are
     * dropped. Returned stores are copies carrying the availability and indicator, so the cache
     * itself is unchanged.
     */
    private suspend fun getStoresWithPickupAvailable(): List<StoreLocation> =
        pickupInventoryRequest()?.let { request ->
            val inventoryLocations = inventoryService.getStoreWithPickupAvailability(request).result
                ?.locations.orEmpty()
            val stores = ensureCache()
            inventoryLocations.filter { it.hasPickupAvailability }.mapNotNull {
                it.storeCode?.let { storeCode ->
                    stores[storeCode]?.copy(
                        pickupAvailability = it.pickupAvailability,
                        inventoryIndicator = it.indicator
                    )
                }
            }
        } ?: allStores()

    /**
     * Null unless both the default radius and the zip are set. Each cart product contributes its
     * variant SKU and count.
     */
    private fun pickupInventoryRequest(): BelvirexInventoryRequest? {
        val integration = storeLocatorIntegration
        val defaultSearchRadiusMiles = integration?.bopisConfig?.defaultSearchRadiusMiles
        return safeLet(defaultSearchRadiusMiles, integration?.bopisConfig?.defaultSearchZip) { radius, searchZip ->
            BelvirexInventoryRequest(
                appId = appSwitchRepository.getCurrentAppId(),
                searchRadius = radius,
                searchZipCode = searchZip,
                searchSkus = cartRepository.products.map { product -> BelvirexInventoryCartItem(product.variant.sku, product.count) }
            )
        }
    }

    //endregion BelvirexStoreLocatorDataSource Implementation

    companion object {

        /**
         * Literal placeholder that storeHoursUrl replaces in the hours URL template.
         */
        private const val STORE_HANDLE_TEMPLATE = "<store handle>"

        val isEnabled: Boolean
            get() = storeLocatorIntegration?.enabled.orFalse()

        /**
         * The first integration that is both a StoreLocatorIntegration and enabled, or null.
         * Settings are read again on every access.
         */
        private val storeLocatorIntegration: StoreLocatorIntegration?
            get() = IntegrationHelper.getIntegrationsFromSettings()
                .firstOrNull { it is StoreLocatorIntegration && it.enabled } as? StoreLocatorIntegration

        val lineItemKey: String?
            get() = storeLocatorIntegration?.bopisConfig?.lineItemKey
    }
}
