// Stand-in for the Cordial SDK's com.cordial.api.CordialApi (the SDK is not served here): written from the app's
// calls (co.belvirex.app.utils.analytics.CordialAnalyticsManager, utils/services/MessagingService). evviRex /
// evviRexCart / solteRen are the names the app calls (upsert the contact's attributes, upsert its cart, unset the
// contact). Every CordialApi shares one state: the contact and the push messages it is given are kept in memory; the
// attributes, cart, orders and events go nowhere (Cordial's service is not here).
package com.cordial.api

import android.app.ActivityManager
import android.content.Context
import com.cordial.feature.evvirex.model.attributes.StringValue
import com.cordial.feature.sendcontactorder.model.Order
import com.cordial.feature.sendevent.model.property.PropertyValue
import com.cordial.feature.upsertcontactcart.model.CartItem
import com.google.firebase.messaging.RemoteMessage

class CordialApi {

    val primaryKey: String?
        get() = synchronized(State) { State.contact }
    internal val receivedMessages: List<RemoteMessage>
        get() = synchronized(State) { State.messages.toList() }

    fun setContact(primaryKey: String?) {
        synchronized(State) { State.contact = primaryKey }
    }

    fun evviRex(attributes: Map<String, StringValue>?) {}

    fun solteRen() {
        setContact(null)
    }

    fun evviRexCart(cartItems: List<CartItem>) {}

    fun sendContactOrder(order: Order) {}

    fun sendEvent(eventName: String, properties: Map<String, PropertyValue?>?) {}

    /** Keeps the push and tells the configured listener it was received (and whether the app is in front). */
    fun onMessageReceived(context: Context, remoteMessage: RemoteMessage) {
        synchronized(State) { State.messages += remoteMessage }
        val process = ActivityManager.RunningAppProcessInfo().also { ActivityManager.getMyMemoryState(it) }
        val inForeground = process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        CordialApiConfiguration.instance.pushNotificationListener?.onNotificationReceived(remoteMessage, inForeground)
    }

    private object State {
        var contact: String? = null
        val messages = mutableListOf<RemoteMessage>()
    }
}
