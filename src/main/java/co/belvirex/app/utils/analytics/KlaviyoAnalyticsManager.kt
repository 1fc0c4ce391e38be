/*
 * Sends the app's analytics events to the Klaviyo SDK, but only when the build config enables
 * Klaviyo. trackEvent checks that flag and turns the parameters into strings. It then sends each
 * event it handles to a private handler, which asks KlaviyoAnalyticsPropertyProvider for that
 * event's property map. logKlaviyoEvent wraps the map in a custom-metric Event. Events the when
 * does not list are dropped. subscribeToBackInStock calls KlaviyoService and then reports
 * PRODUCT_OUT_OF_STOCK through trackEvent.
 */
package co.belvirex.app.utils.analytics

import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.extensions.asMapOfStrings
import co.belvirex.app.analytics.managers.AnalyticsManagerInterface
import co.belvirex.app.analytics.propertyproviders.KlaviyoAnalyticsPropertyProvider
import co.belvirex.app.utils.apiservices.KlaviyoService
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.helpers.runService
import co.belvirex.app.utils.helpers.klaviyo.KlaviyoIntegrationHelperInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import com.klaviyo.analytics.Klaviyo
import com.klaviyo.analytics.model.Event
import com.klaviyo.analytics.model.EventKey
import com.klaviyo.analytics.model.EventMetric
import javax.inject.Inject

class KlaviyoAnalyticsManager @Inject constructor(
    private val buildConfigUtil: BuildConfigUtil,
    private val klaviyoIntegrationHelper: KlaviyoIntegrationHelperInterface,
    private val preferencesHelper: PreferencesHelperInterface,
    private val userRepository: UserRepositoryInterface,
    private val klaviyoService: KlaviyoService
) : AnalyticsManagerInterface {
    /**
     * A getter, so the build flag is read again on every trackEvent call and is not fixed when the
     * manager is built.
     */
    private val enabled get() = buildConfigUtil.klaviyoEnabled

    /**
     * The provider is created on first use, which only happens once an enabled event reaches a
     * handler.
     */
    private val analyticsPropertyProvider by lazy { KlaviyoAnalyticsPropertyProvider() }

    override fun setupLoggedInUser(
        userEmail: String,
        firstName: String,
        lastName: String,
        shopifyUserId: String
    ) {
        // The four arguments are ignored. The Klaviyo user is taken from
        // userRepository.belvirexCustomer at the moment this is called.
        klaviyoIntegrationHelper.setUser(userRepository.belvirexCustomer)
    }

    override fun trackEvent(event: AnalyticsEvents, parameters: Map<String, Any>) {
        if (!enabled) return

        // The string form goes to most handlers. CHECKOUT_CREATED_V2 and PURCHASE_COMPLETED get
        // the raw parameters instead, because their builders take Map<String, Any>.
        val properties = parameters.asMapOfStrings()

        when (event) {
            AnalyticsEvents.ADDED_TO_CART -> addedToCart(event, properties)
            AnalyticsEvents.DISCOUNT_APPLIED,
            AnalyticsEvents.AUTOMATIC_DISCOUNT_APPLIED -> discountApplied(event, properties)
            AnalyticsEvents.CHECKOUT_CREATED_V2 -> checkoutCreated(event, parameters)
            AnalyticsEvents.CREATE_ACCOUNT -> accountCreated(event, properties)
            AnalyticsEvents.FAVORITED_ITEM -> favoritedItem(event, properties)
            AnalyticsEvents.LOGGED_IN -> accountLoggedIn(event, properties)
            AnalyticsEvents.PRODUCT_SEARCH -> productSearched(event, properties)
            AnalyticsEvents.PRODUCT_VIEWED -> productViewed(event, properties)
            AnalyticsEvents.PRODUCT_OUT_OF_STOCK -> subscribedToBackInStock(event, properties)
            AnalyticsEvents.PURCHASE_COMPLETED -> purchaseCompleted(event, parameters)
            else -> {}
        }
    }

    override fun subscribeToBackInStock(variantId: String) {
        // If no Klaviyo API key is stored, or there is no user email, nothing is sent or tracked.
        // The stored key is what the endpoint receives as the site id.
        val siteId = preferencesHelper.klaviyoApiKey ?: return
        val email = userRepository.userEmail ?: return
        val api = klaviyoService
        // This method does not check the enabled flag, so the subscription request goes out even
        // when Klaviyo tracking is off. Only the trackEvent call below is subject to that gate.
        api.subscribeToBIS(siteId, email, variantId, "shopify").runService()
        // These keys are converted to strings and passed to buildSubscribeToBackInStockParams. For
        // example, "Variant Id" to "123" reaches the builder unchanged.
        trackEvent(
            AnalyticsEvents.PRODUCT_OUT_OF_STOCK,
            mapOf("Email" to email, "Variant Id" to variantId)
        )
    }

    private fun accountLoggedIn(event: AnalyticsEvents, customAttributes: Map<String, String>) {
        logKlaviyoEvent(event, analyticsPropertyProvider.buildLoginParams(customAttributes))
    }

    private fun accountCreated(event: AnalyticsEvents, customAttributes: Map<String, String>) {
        logKlaviyoEvent(event, analyticsPropertyProvider.buildCreateAccountParams(customAttributes))
    }

    private fun addedToCart(event: AnalyticsEvents, customAttributes: Map<String, String>) {
        logKlaviyoEvent(event, analyticsPropertyProvider.buildAddedToCartParams(customAttributes))
    }

    private fun checkoutCreated(event: AnalyticsEvents, customAttributes: Map<String, Any>) {
        logKlaviyoEvent(event, analyticsPropertyProvider.buildCheckoutCreatedParams(customAttributes))
    }

    private fun discountApplied(event: AnalyticsEvents, customAttributes: Map<String, String>) {
        logKlaviyoEvent(event, analyticsPropertyProvider.buildDiscountAppliedParams(customAttributes))
    }

    private fun favoritedItem(event: AnalyticsEvents, customAttributes: Map<String, String>) {
        logKlaviyoEvent(event, analyticsPropertyProvider.buildFavoritedItemParams(customAttributes))
    }

    private fun productSearched(event: AnalyticsEvents, customAttributes: Map<String, String>) {
        logKlaviyoEvent(event, analyticsPropertyProvider.buildProductSearchedParams(customAttributes))
    }

    private fun productViewed(event: AnalyticsEvents, customAttributes: Map<String, String>) {
        logKlaviyoEvent(event, analyticsPropertyProvider.buildProductViewedParams(customAttributes))
    }

    private fun purchaseCompleted(event: AnalyticsEvents, customAttributes: Map<String, Any>) {
        logKlaviyoEvent(event, analyticsPropertyProvider.buildPurchaseCompletedParams(customAttributes))
    }

    private fun subscribedToBackInStock(event: AnalyticsEvents, customAttributes: Map<String, String>) {
        logKlaviyoEvent(event, analyticsPropertyProvider.buildSubscribeToBackInStockParams(customAttributes))
    }

    /**
     * The metric name comes from event.title, and each map entry becomes a custom property under
     * its own key. A null map produces an event with no custom properties.
     */
    private fun logKlaviyoEvent(event: AnalyticsEvents, customAttributes: Map<String, String>?) {
        val lib = klaviyoIntegrationHelper.getInstance()
        // If the helper returns no SDK instance, the event is dropped without any error.
        if (lib != null) {
            val klaviyoEvent = Event(EventMetric.CUSTOM(event.title))
            customAttributes?.forEach {
                klaviyoEvent.setProperty(EventKey.CUSTOM(it.key), it.value)
            }
            lib.createEvent(klaviyoEvent)
        }
    }
}
