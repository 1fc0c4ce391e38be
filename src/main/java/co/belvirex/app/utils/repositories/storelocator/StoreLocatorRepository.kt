/*
 * Holds the store picked for pickup and the user's favorite store, and passes store lists and
 * settings through to an optional data source. Choosing a store tags cart items with a pickup
 * indicator, puts the store's address on the checkout as the customer address, and then publishes
 * the store through LiveData. The favorite store is saved in PreferencesHelper and copied into
 * favoriteStoreLiveData. Until init() sets a data source, or when that source is disabled, the
 * pass-through members return null, false, empty lists, a 10-mile radius or the default marker.
 */
package co.belvirex.app.utils.repositories.storelocator

import androidx.lifecycle.MutableLiveData
import co.belvirex.app.R
import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.models.storeLocator.responses.BelvirexInventoryIndicatorType
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.dataSources.storelocator.StoreLocatorDataSource
import co.belvirex.app.utils.dataSources.storelocator.BelvirexStoreLocatorDataSource
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.app.utils.usecases.cart.AddCartItemAttributesUseCase
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.models.FullName
import co.belvirex.utilities.extensions.kotlin.orFalse
import java.util.Locale

object StoreLocatorRepository : StoreLocatorRepositoryInterface {

    private const val DEFAULT_USER_SEARCH_RADIUS_MILES = 10
    private const val URBAN_PLANET_MARKER = "UP-Pin"

    private val addCartItemAttributesUseCase: AddCartItemAttributesUseCase =
        AddCartItemAttributesUseCase(CartRepository, CheckoutRepository)

    /**
     * Stays null until init() runs, and stays null after it when the source is disabled.
     */
    var dataSource: StoreLocatorDataSource? = null

    /**
     * The setter posts every assignment, null included, so observers also see a store being
     * cleared; postValue delivers later on the main thread, so the LiveData can trail this field.
     */
    override var selectedStore: StoreLocation? = null
        set(value) {
            field = value
            selectedStoreLiveData.postValue(value)
        }
    override var selectedStoreLiveData: MutableLiveData<StoreLocation> = MutableLiveData()
    override val favoriteStoreLiveData: MutableLiveData<StoreLocation> = MutableLiveData()

    init {
        // A completed checkout load without a checkout clears the selected store
        CheckoutRepository.checkoutLoadingLiveData.observeForever {
            if (it is CheckoutLoadingState.Complete && it.checkout == null) {
                selectedStore = null
            }
        }
    }

    /**
     * Call this before relying on the pass-through members; it also loads the saved favorite into
     * its LiveData.
     */
    override fun init() {
        dataSource = if (BelvirexStoreLocatorDataSource.isEnabled) BelvirexStoreLocatorDataSource() else null
        favoriteStoreLiveData.postValue(PreferencesHelper.getInstance().favoriteStore)
    }

    override val hasSelectedStore: Boolean
        get() = selectedStore != null

    override val hasFavoriteStore: Boolean
        get() = getFavoritedStore() != null

    override val defaultCountry: String?
        get() = dataSource?.defaultCountry

    override val defaultLocale: Locale?
        get() = dataSource?.defaultLocale

    /**
     * Only the exact marker name "UP-Pin" picks the special drawable; any other name, or no data
     * source, falls back to the default pin.
     */
    override fun getMarkerResId(): Int =
        when (dataSource?.markerResName) {
            URBAN_PLANET_MARKER -> R.drawable.ic_marker_urban_planet
            else -> R.drawable.location_pin // Default marker
        }

    override val userSearchRadiusMiles: Int
        get() = dataSource?.userSearchRadiusMiles ?: DEFAULT_USER_SEARCH_RADIUS_MILES

    override fun storeHoursUrl(store: StoreLocation): String? = dataSource?.storeHoursUrl(store)

    override fun getFavoritedStore(): StoreLocation? {
        return PreferencesHelper.getInstance().favoriteStore
    }

    override fun setFavoritedStore(store: StoreLocation?) {
        PreferencesHelper.getInstance().favoriteStore = store
    }

    override val showStoreHours: Boolean
        get() = dataSource?.showStoreHours.orFalse()

    override suspend fun getPickupAvailability(): List<StoreLocation> =
        dataSource?.getPickupAvailability().orEmpty()

    override suspend fun allStores(): List<StoreLocation> = dataSource?.allStores().orEmpty()

    override fun isStorePickupEnabled(): Boolean {
        return dataSource?.isStorePickupEnabled.orFalse()
    }

    /**
     * A null store only clears the selection and leaves the cart and checkout alone; selectedStore
     * is set last, so if a cart or checkout call throws, the previous store stays selected.
     */
    override suspend fun updateSelectedStore(store: StoreLocation?) {
        if (store == null) {
            selectedStore = null
            return
        }

        updateCartItems(store)

        // If FullName gives no last name, the first name is used for both fields.
        val fullName = FullName(store.name.orEmpty())
        val address = store.asBelvirexAddress.copy(
            email = CheckoutRepository.checkout?.email,
            firstName = fullName.firstName,
            lastName = fullName.lastName ?: fullName.firstName,
        )

        // When checkout reports billing equals shipping, billing is reset to a blank address
        // before the shipping address is switched to the store.
        if (CheckoutRepository.isBillingEqualsShipping()) {
            CheckoutRepository.updateBillingAddress(BelvirexAddress())
        }

        CheckoutRepository.updateCheckoutForCustomer(address)

        selectedStore = store
    }

    override fun updateFavoriteStore(store: StoreLocation?) {
        val favorite = getFavoritedStore()
        // Logs the new and previous favorite names before the preference is overwritten.
        AnalyticsHelper.newInstance().logFavoritedLocation(store?.name, favorite?.name)

        // A null store is not posted, so observers keep the last favorite while the preference is
        // cleared.
        if (store != null) {
            favoriteStoreLiveData.postValue(store)
        }

        setFavoritedStore(store)
    }

    /**
     * No data source, no indicator, or an indicator type other than LINE_ITEM_PROPERTY means
     * nothing is written. A null store writes the indicator's default value; a store with a
     * line-item indicator writes its value, or "" if that value is null.
     */
    override suspend fun updateCartItems(store: StoreLocation?) {
        val pickupIndicator = dataSource?.getStorePickupIndicator() ?: return // Early return

        if (pickupIndicator.type == BelvirexInventoryIndicatorType.LINE_ITEM_PROPERTY) {
            addCartItemAttributesUseCase.invoke(
                key = pickupIndicator.key,
                value = store?.let {
                    if (it.inventoryIndicator?.type == BelvirexInventoryIndicatorType.LINE_ITEM_PROPERTY) {
                        it.inventoryIndicator.value.orEmpty()
                    } else {
                        // let is inline, so this return leaves updateCartItems, and the use case
                        // is not called for a store whose indicator has another type.
                        return // Early return
                    }
                } ?: pickupIndicator.defaultValue
            )
        }
    }
}
