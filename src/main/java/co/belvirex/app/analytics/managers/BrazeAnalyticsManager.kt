/*
 * Sends app analytics to the Braze SDK. setup stores the app id and context and then applies the
 * opt-out state. setupLoggedInUser chooses the Braze external user id and fills in profile fields.
 * trackEvent sends purchase completions to logPurchase, turns logout into a reset of the logged-in
 * flag, and maps every other event to a Braze custom event through CustomEventTrackingUtil. Two
 * pieces of state are shared across calls: isUserLoggedIn, which controls purchase logging, and
 * the lateinit context. Because the opt-in and opt-out methods read that context, setup has to run
 * before them.
 */
package co.belvirex.app.analytics.managers

import android.content.Context
import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.extensions.getCartItems
import co.belvirex.app.analytics.extensions.getCheckout
import co.belvirex.app.analytics.extensions.getCurrencyCode
import co.belvirex.app.analytics.models.CartItemAnalyticsModel
import co.belvirex.app.analytics.models.CustomEventMapping
import co.belvirex.app.analytics.utils.CustomEventTrackingUtil
import co.belvirex.app.analytics.utils.CustomEventsMapperUtil
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.google.gson.Gson
import java.math.BigDecimal
import javax.inject.Inject

class BrazeAnalyticsManager @Inject constructor(
    private val brazeApi: dagger.Lazy<Braze>,
    private val eventMapping: Map<String, CustomEventMapping>,
    private val isUseCustomExternalId: Boolean,
    private val isUseExternalIdEmailAddress: Boolean,
    private val customExternalId: String,
    private val getBrazeExternalIdAndPersist: (String) -> Unit
) : AnalyticsManagerInterface {

    /**
     * This is re-evaluated on every access, so each guarded method skips its work whenever the
     * lazy Braze instance resolves to null.
     */
    private val enabled: Boolean get() = brazeApi.get() != null

    /**
     * setupLoggedInUser sets this to true and a LOGGED_OUT event sets it to false. It is read only
     * by trackPurchaseCompleted.
     */
    private var isUserLoggedIn = false

    private lateinit var context: Context

    private val gson by lazy { Gson() }

    /**
     * This stays empty until setup runs. It is attached to purchase properties under the app_id
     * key.
     */
    private var appId: String = ""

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
        this.appId = appId
        // This assignment must come before the opt-out call below, because that call passes the
        // context to Braze.disableSdk.
        this.context = context
        setIsOptedOutOfTracking(isOptedOutOfTracking)
    }

    override fun setupLoggedInUser(
        userEmail: String,
        firstName: String,
        lastName: String,
        shopifyUserId: String
    ) {
        if (!enabled) return
        brazeApi.get()?.apply {
            // The custom id wins if it is non-empty. If it is empty, the email goes to
            // getBrazeExternalIdAndPersist and changeUser is not called here. Otherwise the email
            // or the Shopify id is used.
            if (isUseCustomExternalId) {
                if (customExternalId.isNotEmpty()) {
                    changeUser(customExternalId)
                } else {
                    getBrazeExternalIdAndPersist(userEmail)
                }
            } else if (isUseExternalIdEmailAddress) {
                changeUser(userEmail)
            } else {
                changeUser(shopifyUserId) // External user id - we use shopifyID
            }

            // Profile fields are written on every path, including when changeUser was skipped.
            currentUser?.setEmail(userEmail)
            currentUser?.setFirstName(firstName)
            currentUser?.setLastName(lastName)

            isUserLoggedIn = true
        }
    }

    override fun trackEvent(event: AnalyticsEvents, parameters: Map<String, Any>) {
        if (!enabled) return
        when (event) {
            AnalyticsEvents.PURCHASE_COMPLETED -> trackPurchaseCompleted(parametersMap = parameters)

            // Only the flag changes here, and nothing is sent to Braze.
            AnalyticsEvents.LOGGED_OUT -> isUserLoggedIn = false

            else -> trackCustomEvent(event = event, parameters = parameters)
        }
    }

    private fun trackCustomEvent(event: AnalyticsEvents, parameters: Map<String, Any>) {
        // A null result means no mapping applied, so no custom event is logged. Otherwise the
        // result is destructured into a name and a property map.
        CustomEventTrackingUtil.createEventProperties(
            event = event,
            parameters = parameters,
            eventMapping = eventMapping,
            nameMapper = { eventName ->
                CustomEventsMapperUtil().getNormalizedString(eventName)
            }
        )?.let { (eventName, eventProperties) ->
            logCustomEvent(
                name = eventName,
                properties = eventProperties.createBrazeProperties()
            )
        }
    }

    private fun trackPurchaseCompleted(parametersMap: Map<String, Any>?) {
        // A purchase is logged only while isUserLoggedIn is false, and otherwise nothing happens.
        if (!isUserLoggedIn) {
            val properties = createBrazePurchaseProperties(parametersMap = parametersMap)
            // A missing checkout or subtotal yields 0.0. BigDecimal.valueOf uses the double's
            // string form, so 25.5 becomes exactly 25.5.
            val totalValue = parametersMap?.getCheckout()?.subTotalPrice ?: 0.0
            val currency = parametersMap?.getCurrencyCode() ?: ""
            brazeApi.get()?.logPurchase(
                PURCHASE_COMPLETED_PRODUCT_ID,
                currency,
                BigDecimal.valueOf(totalValue),
                properties
            )
        }
    }

    override fun setIsOptedOutOfTracking(isOptedOut: Boolean) {
        if (!enabled) return
        // Passing false does nothing. Only setAdTrackingOptIn(true) calls enableSdk again.
        if (isOptedOut) {
            Braze.disableSdk(context)

            // This needs to be called to instruct the Braze SDK to flush the data.
            // This helps the SDK communicate with the internal SDK state, like wiping user data and device data on opt-out.
            brazeApi.get()?.requestImmediateDataFlush()
        }
    }

    override fun setAdTrackingOptIn(isOptIn: Boolean) {
        if (!enabled) return
        if (isOptIn) {
            Braze.enableSdk(context)

            // This needs to be called to instruct the Braze SDK to flush the data.
            // This helps the SDK communicate with the internal SDK state, like wiping user data and device data on opt-out.
            brazeApi.get()?.requestImmediateDataFlush()
        }
    }

    private fun logCustomEvent(name: String, properties: BrazeProperties? = null) {
        brazeApi.get()?.logCustomEvent(name, properties)
    }

    /**
     * Without cart items, this returns an empty BrazeProperties, so app_id is left out too.
     */
    private fun createBrazePurchaseProperties(parametersMap: Map<String, Any>?): BrazeProperties {
        return parametersMap?.getCartItems()?.let { cartItems ->
            val propertiesMap = mapOf(
                PRODUCTS to CartItemAnalyticsModel.toJson(cartItems, gson),
                APP_ID to appId
            )
            propertiesMap.createBrazeProperties()
        } ?: BrazeProperties()
    }

    /**
     * Each entry, including null values, is passed to addProperty in the map's iteration order.
     */
    private fun Map<String, Any?>.createBrazeProperties(): BrazeProperties {
        return BrazeProperties().let { properties ->
            this.entries.forEach {
                properties.addProperty(it.key, it.value)
            }
            properties
        }
    }

    companion object {
        /**
         * Every purchase is logged under this one fixed product id, whatever the cart contains.
         */
        const val PURCHASE_COMPLETED_PRODUCT_ID = "Completed Order"

        const val PRODUCTS = "products"
        const val APP_ID = "app_id"
    }
}
