/*
 * Sends the app's analytics to the Cordial SDK. Every public entry point first checks a preference
 * flag and returns early when it is off. trackEvent routes each event by type: a completed
 * purchase becomes a contact order, a cart update replaces the contact cart, and a logout switches
 * to an anonymous contact. Any other event goes out as a custom event, named through eventMapping.
 * Companion helpers turn untyped parameter maps into SDK models using safe casts, so a missing or
 * wrongly typed value becomes an empty string, null or an empty list rather than an exception.
 */
package co.belvirex.app.utils.analytics

import android.content.Context
import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.managers.AnalyticsManagerInterface
import co.belvirex.app.analytics.models.AddressAnalyticsModel
import co.belvirex.app.analytics.models.CartItemAnalyticsModel
import co.belvirex.app.analytics.models.CustomEventMapping
import co.belvirex.app.analytics.utils.CustomEventTrackingUtil
import co.belvirex.app.analytics.utils.CustomEventsMapperUtil
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import com.cordial.api.CordialApi
import com.cordial.feature.sendcontactorder.model.Address
import com.cordial.feature.sendcontactorder.model.Order
import com.cordial.feature.sendevent.model.property.PropertyValue
import com.cordial.feature.evvirex.model.attributes.StringValue
import com.cordial.feature.upsertcontactcart.model.CartItem
import dagger.Lazy
import java.math.BigDecimal

class CordialAnalyticsManager(
    private val cordialApi: Lazy<CordialApi>,
    private val eventMapping: Map<String, CustomEventMapping>,
    private val preferencesHelper: PreferencesHelperInterface
) : AnalyticsManagerInterface {
    /**
     * Assigned only by setup, and only while the flag is on.
     */
    private lateinit var context: Context
    private var appId: String? = ""

    /**
     * The getter reads the preference on every access, so turning the flag on or off takes effect
     * on the next call without calling setup again.
     */
    private val enabled: Boolean
        get() = this.preferencesHelper.isCordialEnabled


    override fun setup(
        context: Context,
        appId: String,
        appLauncherSource: String?,
        externalBuild: String,
        gitCommitHash: String,
        prevPushEnabled: Boolean?,
        isPushEnabled: Boolean,
        pushToken: String?,
        segmentId: String?,
        isOptedOutOfTracking: Boolean,
        isProd: Boolean,
        onSessionIdChanged: ((String) -> Unit)?
    ) {
        // When the flag is off, appId and context stay unassigned and the opt-out state is not
        // forwarded.
        if (!enabled) return
        this.appId = appId
        this.context = context
        setIsOptedOutOfTracking(isOptedOutOfTracking)
    }

    override fun setupLoggedInUser(
        userEmail: String,
        firstName: String,
        lastName: String,
        shopifyUserId: String
    ) {
        if(!enabled) return
        cordialApi.get()?.apply {
            setContact(createContactSecondaryKey(EMAIL_CONTACT_SECONDARY_KEY, userEmail))
            // Both names are wrapped as StringValue attributes under the keys first_name and
            // last_name.
            evviRex(
                mapOf(
                    FIRST_NAME_CONTACT_ATTRIBUTE_KEY to StringValue(firstName),
                    LAST_NAME_CONTACT_ATTRIBUTE_KEY to StringValue(lastName)
                )
            )
        }
    }

    override fun trackEvent(
        event: AnalyticsEvents,
        parameters: Map<String, Any>
    ) {
        if(!enabled) return
        when (event) {
            AnalyticsEvents.PURCHASE_COMPLETED -> trackPurchaseCompleted(parameters)
            AnalyticsEvents.CART_UPDATED -> trackCartUpdated(parameters)
            // A logout sends no event. It only replaces the current contact with the anonymous
            // one.
            AnalyticsEvents.LOGGED_OUT -> setupAnonymousUser()

            else -> {
                trackCustomEvent(event, parameters)
            }
        }
    }

    fun setupAnonymousUser() {
        if(!enabled) return
        cordialApi.get()?.apply {
            // solteRen is called only when a non-blank primary key exists. The contact is then set
            // to "anonymous_id:" followed by the stored anonymous id.
            if (hasUser()) solteRen()
            setContact(
                createContactSecondaryKey(
                    ANONYMOUS_CONTACT_SECONDARY_KEY,
                    preferencesHelper.cordialAnonymousId
                )
            )
        }
    }

    fun hasUser(): Boolean {
        // Returns false when the API is null or its primaryKey is null or blank.
        return !cordialApi.get()?.primaryKey.isNullOrBlank()
    }

    private fun trackCartUpdated(parameters: Map<String, Any>) {
        // If "Cart items" is missing or is not a List, an empty list is sent.
        cordialApi.get()?.evviRexCart(getCordialCartItems(parameters))
    }

    private fun trackPurchaseCompleted(parameters: Map<String, Any>) {
        // Purchases need this second preference as well as the main flag.
        if (!preferencesHelper.isCordialSendPurchaseEventEnabled) return

        cordialApi.get()?.sendContactOrder(getCordialOrder(parameters))
    }


    private fun logCustomEvent(
        name: String,
        properties: Map<String, PropertyValue?>
    ) {
        cordialApi.get()?.sendEvent(name, properties)
    }

    private fun trackCustomEvent(
        event: AnalyticsEvents,
        parameters: Map<String, Any>
    ) {
        // When createEventProperties returns null, nothing is sent. Otherwise the pair's first
        // value is the event name and its second is the property map.
        CustomEventTrackingUtil.createEventProperties(
            event = event,
            parameters = parameters,
            eventMapping = eventMapping
            // Event names are normalized before sending.
        ) { it -> CustomEventsMapperUtil().getNormalizedString(it) }?.let { eventProperties ->
            logCustomEvent(
                eventProperties.first,
                eventProperties.second.mapValues {
                    // All property values are sent as strings.
                    PropertyValue.StringProperty(it.value.toString())
                }
            )
        }
    }

    companion object {
        private const val ORDER_COMPLETED = "Order Completed"
        private const val EMAIL_CONTACT_SECONDARY_KEY = "email"
        private const val ANONYMOUS_CONTACT_SECONDARY_KEY = "anonymous_id"
        private const val FIRST_NAME_CONTACT_ATTRIBUTE_KEY = "first_name"
        private const val LAST_NAME_CONTACT_ATTRIBUTE_KEY = "last_name"

        /**
         * Produces "key:value", with no escaping of a colon inside the value.
         */
        private fun createContactSecondaryKey(key: String, value: String): String = "$key:$value"
        private fun getCordialOrder(parameters: Map<String, Any>): Order {
            // Each missing or non-String id becomes "". orderStatus is always "Order Completed".
            val order = Order(
                orderId = parameters.getValue<String>("Transaction ID") ?: "",
                orderStatus = ORDER_COMPLETED,
                currencyCode = parameters.getValue<String>("Store ID") ?: "",
                customerId = parameters.getValue<String>("Customer ID") ?: "",
                // A missing purchase address becomes an address with blank fields.
                shippingAddress = parameters.getValue<AddressAnalyticsModel>("Purchase Address").toAddress(),
                billingAddress = createEmptyCordialAddress(),
                orderItems = getCordialCartItems(parameters)
            )

            // Tax is set after construction. A missing or non-BigDecimal "Total Tax" leaves it
            // null.
            order.tax = parameters.getValue<BigDecimal>("Total Tax")?.toDouble()
            return order
        }

        /**
         * The cast yields null instead of throwing on a mismatch. Generic type arguments are
         * erased, so for a List only the List type itself is checked, and an element of another
         * type would only fail later in createCartItem.
         */
        private inline fun <reified T> Map<String, Any>.getValue(key: String): T? {
            return this[key] as? T
        }

        private fun getCordialCartItems(parameters: Map<String, Any>): List<CartItem> {
            return getCartItems(parameters)?.map { createCartItem(it) } ?: emptyList()
        }

        private fun getCartItems(parameters: Map<String, Any>): List<CartItemAnalyticsModel>? {
            return parameters.getValue<List<CartItemAnalyticsModel>>("Cart items")
        }

        private fun createCartItem(cartItem: CartItemAnalyticsModel): CartItem {
            // Null text fields become "", while count is passed through unchanged.
            val cordialCartItem = CartItem(
                id = cartItem.id ?: "",
                name = cartItem.productName ?: "",
                itemNumber = cartItem.sku ?: "",
                department = cartItem.productType ?: "",
                quantity = cartItem.count
            )
            cordialCartItem.url = cartItem.url
            // A null price stays null rather than becoming zero.
            cordialCartItem.itemPrice = cartItem.price?.toDouble()
            // A single image URL becomes a one-element list, and a null URL leaves images null.
            cordialCartItem.images = cartItem.imageUrl?.let { listOf(it) }
            return cordialCartItem
        }

        /**
         * Defined on a nullable receiver, so a null model gives an Address whose fields are all
         * "".
         */
        private fun AddressAnalyticsModel?.toAddress() = Address(
            name = this?.name ?: "",
            address = this?.address ?: "",
            city = this?.city ?: "",
            state = this?.province ?: "",
            zipCode = this?.zip ?: "",
            countryCode = this?.country ?: ""
        )

        /**
         * Used for every order's billing address.
         */
        private fun createEmptyCordialAddress() = Address(
            name = "",
            address = "",
            city = "",
            state = "",
            zipCode = "",
            countryCode = ""
        )
    }
}
