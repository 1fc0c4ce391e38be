/*
 * Forwards app analytics events to the Ometria SDK when an instance is available, turning the
 * app's parameter maps into Ometria profile, basket, listing, product and custom events.
 * trackEvent is the entry point for events: it checks enabled, then dispatches by event type to a
 * private tracker. Each tracker builds its SDK payload through the property provider or the basket
 * and ID helpers. Product and variant ids built here are prefixed with the injected namespace, and
 * the same prefix is applied to customer ids at login. Events missing from the dispatch are
 * dropped silently.
 */
package co.belvirex.app.analytics.managers

import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.extensions.getAs
import co.belvirex.app.analytics.extensions.getCartItems
import co.belvirex.app.analytics.extensions.getCurrencyCode
import co.belvirex.app.analytics.extensions.getEmail
import co.belvirex.app.analytics.extensions.getProductId
import co.belvirex.app.analytics.extensions.getUrl
import co.belvirex.app.analytics.extensions.getWishlistItems
import co.belvirex.app.analytics.models.WishlistItemAnalytics
import co.belvirex.app.analytics.propertyproviders.OmetriaAnalyticsPropertyProvider
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.android.ometriasdk.core.Ometria
import com.android.ometriasdk.core.event.OmetriaBasket
import com.android.ometriasdk.core.event.OmetriaBasketItem
import dagger.Lazy
import javax.inject.Inject

class OmetriaAnalyticsManager @Inject constructor(
    private val ometriaApi: Lazy<Ometria?>,
    private val namespace: String,
) : AnalyticsManagerInterface {

    companion object {
        const val WISHLIST_CUSTOM_EVENT = "wish_list"
        const val IDENTITY_EMAIL = "identity_email"
        const val PRODUCT_IDS = "product_ids"
        const val VARIANT_IDS = "variant_ids"
        /**
         * Separates the product part from the variant part in buildVariantId; for example,
         * namespace "ns", product "12" and variant "7" give "ns12_7".
         */
        const val productVariantDelimiter = "_"
        /**
         * Sent as the order id for checkout-started and order-completed events, because no order
         * id is read from the parameters.
         */
        const val missingOrderId = ""
    }

    /**
     * Re-reads the Lazy on every access, so a null SDK instance turns both public methods into
     * no-ops; the private trackers still use safe calls.
     */
    private val enabled: Boolean
        get() = ometriaApi.get() != null

    /**
     * Built on the first listing or product-viewed event and reused after that.
     */
    private val analyticsPropertyProvider: OmetriaAnalyticsPropertyProvider by lazy {
        OmetriaAnalyticsPropertyProvider()
    }

    override fun setupLoggedInUser(
        userEmail: String,
        firstName: String,
        lastName: String,
        shopifyUserId: String
    ) {
        if (!enabled) return

        ometriaApi.get()?.trackProfileIdentifiedByEmailEvent(userEmail)
        // The customer id is the namespace joined to the Shopify id with no delimiter; for
        // example, "ns" and "42" give "ns42".
        ometriaApi.get()?.trackProfileIdentifiedByCustomerIdEvent(
            customerId = "$namespace${shopifyUserId}"
        )
    }

    override fun trackEvent(event: AnalyticsEvents, parameters: Map<String, Any>) {
        if (!enabled) return

        when (event) {
            AnalyticsEvents.LOGGED_OUT -> trackAccountLoggedOut()
            AnalyticsEvents.CART_UPDATED -> trackCartUpdated(parameters)
            // Both checkout-created variants report the same checkout-started event.
            AnalyticsEvents.CHECKOUT_CREATED_V2, AnalyticsEvents.CHECKOUT_CREATED -> trackCheckoutCreated()
            AnalyticsEvents.OPENED_CART -> trackCartViewed()
            AnalyticsEvents.PRODUCT_SEARCH -> trackProductListingViewed(AnalyticsEvents.PRODUCT_SEARCH, parameters)
            AnalyticsEvents.COLLECTION_VIEWED -> trackProductListingViewed(AnalyticsEvents.COLLECTION_VIEWED, parameters)
            AnalyticsEvents.PRODUCT_VIEWED -> trackProductViewed(parameters)
            AnalyticsEvents.PURCHASE_COMPLETED -> trackPurchaseCompleted(parameters)
            AnalyticsEvents.WISHLIST_UPDATED -> trackWishlistUpdated(parameters)
            else -> return
        }
    }

    private fun trackAccountLoggedOut() {
        ometriaApi.get()?.trackProfileDeidentifiedEvent()
    }

    private fun trackCartUpdated(parametersMap: Map<String, Any>) {
        val ometriaBasket = createOmetriaBasket(parametersMap) ?: return

        ometriaApi.get()?.trackBasketUpdatedEvent(ometriaBasket)
    }

    private fun trackCartViewed() {
        ometriaApi.get()?.trackBasketViewedEvent()
    }

    private fun trackCheckoutCreated() {
        ometriaApi.get()?.trackCheckoutStartedEvent(missingOrderId)
    }

    /**
     * Only PRODUCT_SEARCH and COLLECTION_VIEWED produce an event, and any other value returns
     * without tracking. A null map from the provider is sent as an empty map.
     */
    private fun trackProductListingViewed(event: AnalyticsEvents, customAttributes: Map<String, Any>) {
        val eventName: String
        val eventParams: Map<String, Any>?

        when(event) {
            AnalyticsEvents.PRODUCT_SEARCH -> {
                eventName = AnalyticsEvents.PRODUCT_SEARCH.title
                eventParams = analyticsPropertyProvider.buildProductSearchedParams(customAttributes)
            }
            AnalyticsEvents.COLLECTION_VIEWED -> {
                eventName = AnalyticsEvents.COLLECTION_VIEWED.title
                eventParams = analyticsPropertyProvider.buildCollectionViewedParams(customAttributes)
            }
            else -> {
                return
            }
        }

        ometriaApi.get()?.trackProductListingViewedEvent(
            eventName = eventName,
            eventParams = eventParams ?: mapOf()
        )
    }

    private fun trackProductViewed(customAttributes: Map<String, Any>) {
        val eventParams = analyticsPropertyProvider.buildProductViewedParams(customAttributes)
        // If the provider returns null or the map has no product id, the id sent is only the
        // namespace.
        ometriaApi.get()?.trackProductViewedEvent(buildProductId(eventParams?.getProductId()))
    }

    private fun trackPurchaseCompleted(parametersMap: Map<String, Any>) {
        val ometriaBasket = createOmetriaBasket(parametersMap) ?: return
        ometriaApi.get()?.trackOrderCompletedEvent(missingOrderId, ometriaBasket)
    }

    private fun trackWishlistUpdated(parametersMap: Map<String, Any>) {
        ometriaApi.get()?.trackCustomEvent(
            eventName = WISHLIST_CUSTOM_EVENT,
            eventParams = buildWishlistUpdatedParams(parametersMap)
        )
    }

    private fun createOmetriaBasket(parametersMap: Map<String, Any>?): OmetriaBasket? {
        // With no cart items no basket is built, so both cart-updated and purchase-completed
        // events are skipped.
        val cartItems = parametersMap?.getCartItems() ?: return null

        val basketId = parametersMap.getAs<String>("Cart Id") ?: ""
        val currencyCode = parametersMap.getCurrencyCode().orEmpty()
        // Basket value is the sum of price times count, with a missing price counted as zero; for
        // example, two items at 10.5 and one at 3 give 24.0.
        val basketValue = cartItems.map { item -> item.price?.toFloat().orZero() * item.count }.sum()
        val basketUrl = parametersMap.getUrl()
        // Each item keeps its own unit price and quantity, while its product and variant ids get
        // the namespace prefix.
        val items = cartItems.map { item ->
            OmetriaBasketItem(
                productId = buildProductId(item.id),
                sku = item.sku,
                quantity = item.count,
                price = item.price?.toFloat().orZero(),
                variantId = buildVariantId(item.variantId, item.id)
            )
        }
        return OmetriaBasket(basketId, basketValue, currencyCode, items, basketUrl)
    }

    private fun buildWishlistUpdatedParams(parametersMap: Map<String, Any>?): Map<String, Any> {
        val wishListItems: List<WishlistItemAnalytics> = parametersMap?.getWishlistItems().orEmpty()
        val email = parametersMap?.getEmail()
        // Product and variant lists follow the order of the wishlist items, so index i in each
        // list refers to the same item. Missing wishlist items give two empty lists.
        val productIds = wishListItems.map { it.productId }.map { buildProductId(it) }
        val variantIds = wishListItems.map { buildVariantId(it.variantId, it.productId) }

        // A missing email is sent as an empty string, so every key is always present.
        return mapOf(
            IDENTITY_EMAIL to (email.orEmpty()),
            PRODUCT_IDS to productIds,
            VARIANT_IDS to variantIds
        )
    }

    /**
     * A null id becomes empty, so the result is never null and always at least the namespace.
     */
    private fun buildProductId(productId: String?): String {
        return buildString {
            append(namespace)
            append(productId.orEmpty())
        }
    }

    private fun buildVariantId(variantId:String?, productId:String?): String {
       return buildString {
           append(namespace)
           append(productId.orEmpty())
           append(productVariantDelimiter)
           append(variantId.orEmpty())
       }
    }
}
