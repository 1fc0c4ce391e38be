// Stand-in for the Ometria Android SDK's entry point (com.android.ometriasdk.core.Ometria, not served here): written
// from the app's calls (co.belvirex.app.utils.helpers.ometria.OmetriaIntegrationHelper,
// analytics/managers/OmetriaAnalyticsManager, utils/services/MessagingService). It keeps the push token; the profile,
// basket, events and pushes it is given go nowhere (Ometria's service is not here).
package com.android.ometriasdk.core

import android.app.Application
import androidx.annotation.DrawableRes
import com.android.ometriasdk.core.event.OmetriaBasket
import com.android.ometriasdk.notification.OmetriaNotificationInteractionHandler
import com.google.firebase.messaging.RemoteMessage

class Ometria private constructor() {

    var pushToken: String? = null
        private set

    fun setNotificationInteractionHandler(handler: OmetriaNotificationInteractionHandler): Ometria = this

    fun trackProfileIdentifiedByEmailEvent(email: String) {}

    fun trackProfileIdentifiedByCustomerIdEvent(customerId: String) {}

    fun trackProfileDeidentifiedEvent() {}

    fun trackBasketUpdatedEvent(basket: OmetriaBasket) {}

    fun trackBasketViewedEvent() {}

    fun trackCheckoutStartedEvent(orderId: String?) {}

    fun trackProductListingViewedEvent(eventName: String, eventParams: Map<String, Any>) {}

    fun trackProductViewedEvent(productId: String) {}

    fun trackOrderCompletedEvent(orderId: String?, basket: OmetriaBasket?) {}

    fun trackCustomEvent(eventName: String, eventParams: Map<String, Any>) {}

    fun onMessageReceived(remoteMessage: RemoteMessage) {}

    fun onNewToken(token: String) {
        pushToken = token
    }

    companion object {
        @Volatile
        private var instance: Ometria? = null

        @JvmStatic
        fun initialize(application: Application, apiKey: String, @DrawableRes notificationIcon: Int): Ometria =
            Ometria().also { instance = it }

        /** The initialized instance; asking before [initialize] is an error. */
        @JvmStatic
        fun instance(): Ometria = checkNotNull(instance) { "Ometria is not initialized" }
    }
}
