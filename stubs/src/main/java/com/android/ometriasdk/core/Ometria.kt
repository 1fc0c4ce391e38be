// Stand-in for the Ometria Android SDK's entry point (com.android.ometriasdk.core.Ometria, not served here): written
// from the app's calls (co.belvirex.app.utils.helpers.ometria.OmetriaIntegrationHelper,
// analytics/managers/OmetriaAnalyticsManager, utils/services/MessagingService). It keeps the key, profile, basket,
// push token and pushes it is given and records each event; it sends nothing.
package com.android.ometriasdk.core

import android.app.Application
import androidx.annotation.DrawableRes
import com.android.ometriasdk.core.event.OmetriaBasket
import com.android.ometriasdk.notification.OmetriaNotificationInteractionHandler
import com.google.firebase.messaging.RemoteMessage

class Ometria private constructor(val apiKey: String, @DrawableRes val notificationIcon: Int) {

    data class Event(val type: String, val data: Map<String, Any?>)

    private var handler: OmetriaNotificationInteractionHandler? = null
    val notificationInteractionHandler: OmetriaNotificationInteractionHandler?
        get() = handler
    var email: String? = null
        private set
    var customerId: String? = null
        private set
    var basket: OmetriaBasket? = null
        private set
    var pushToken: String? = null
        private set

    private val trackedEvents = mutableListOf<Event>()
    private val messages = mutableListOf<RemoteMessage>()
    val events: List<Event>
        get() = synchronized(trackedEvents) { trackedEvents.toList() }
    val receivedMessages: List<RemoteMessage>
        get() = synchronized(messages) { messages.toList() }

    fun setNotificationInteractionHandler(handler: OmetriaNotificationInteractionHandler): Ometria =
        apply { this.handler = handler }

    fun trackProfileIdentifiedByEmailEvent(email: String) {
        this.email = email
        track("profileIdentified", "email" to email)
    }

    fun trackProfileIdentifiedByCustomerIdEvent(customerId: String) {
        this.customerId = customerId
        track("profileIdentified", "customerId" to customerId)
    }

    fun trackProfileDeidentifiedEvent() {
        email = null
        customerId = null
        track("profileDeidentified")
    }

    fun trackBasketUpdatedEvent(basket: OmetriaBasket) {
        this.basket = basket
        track("basketUpdated", "basket" to basket)
    }

    fun trackBasketViewedEvent() = track("basketViewed")

    fun trackCheckoutStartedEvent(orderId: String?) = track("checkoutStarted", "orderId" to orderId)

    fun trackProductListingViewedEvent(eventName: String, eventParams: Map<String, Any>) =
        track("productListingViewed", "eventName" to eventName, "eventParams" to eventParams)

    fun trackProductViewedEvent(productId: String) = track("productViewed", "productId" to productId)

    fun trackOrderCompletedEvent(orderId: String?, basket: OmetriaBasket?) {
        this.basket = null
        track("orderCompleted", "orderId" to orderId, "basket" to basket)
    }

    fun trackCustomEvent(eventName: String, eventParams: Map<String, Any>) =
        track("customEvent", "eventName" to eventName, "eventParams" to eventParams)

    fun onMessageReceived(remoteMessage: RemoteMessage) {
        synchronized(messages) { messages += remoteMessage }
    }

    fun onNewToken(token: String) {
        pushToken = token
        track("pushTokenRefreshed", "pushToken" to token)
    }

    private fun track(type: String, vararg data: Pair<String, Any?>) {
        synchronized(trackedEvents) { trackedEvents += Event(type, mapOf(*data)) }
    }

    companion object {
        @Volatile
        private var instance: Ometria? = null

        @JvmStatic
        fun initialize(application: Application, apiKey: String, @DrawableRes notificationIcon: Int): Ometria =
            Ometria(apiKey, notificationIcon).also { instance = it }

        /** The initialized instance; asking before [initialize] is an error. */
        @JvmStatic
        fun instance(): Ometria = checkNotNull(instance) { "Ometria is not initialized" }
    }
}
