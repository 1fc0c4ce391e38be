// Stand-in for the Cordial SDK's com.cordial.api.CordialApi (the SDK is not served here): written from the app's
// calls (co.belvirex.app.utils.analytics.CordialAnalyticsManager, utils/services/MessagingService). evviRex /
// evviRexCart / solteRen are the names the app calls (upsert the contact's attributes, upsert its cart, unset the
// contact). Every CordialApi shares one state: the contact, its attributes and cart, the orders, events and push
// messages it is given are kept in memory; nothing is sent.
package com.cordial.api

import android.app.ActivityManager
import android.content.Context
import com.cordial.feature.evvirex.model.attributes.StringValue
import com.cordial.feature.sendcontactorder.model.Order
import com.cordial.feature.sendevent.model.property.PropertyValue
import com.cordial.feature.upsertcontactcart.model.CartItem
import com.google.firebase.messaging.RemoteMessage

class CordialApi {

    data class Event(val name: String, val properties: Map<String, PropertyValue?>?)

    val primaryKey: String?
        get() = synchronized(State) { State.contact }
    val contactAttributes: Map<String, StringValue>
        get() = synchronized(State) { State.attributes.toMap() }
    val cart: List<CartItem>
        get() = synchronized(State) { State.cart.toList() }
    val orders: List<Order>
        get() = synchronized(State) { State.orders.toList() }
    val events: List<Event>
        get() = synchronized(State) { State.events.toList() }
    val receivedMessages: List<RemoteMessage>
        get() = synchronized(State) { State.messages.toList() }

    /** A new contact starts with no attributes and an empty cart. */
    fun setContact(primaryKey: String?) {
        synchronized(State) {
            if (State.contact != primaryKey) {
                State.attributes.clear()
                State.cart.clear()
            }
            State.contact = primaryKey
        }
    }

    fun evviRex(attributes: Map<String, StringValue>?) {
        synchronized(State) { attributes?.let(State.attributes::putAll) }
    }

    fun solteRen() {
        setContact(null)
    }

    fun evviRexCart(cartItems: List<CartItem>) {
        synchronized(State) {
            State.cart.clear()
            State.cart.addAll(cartItems)
        }
    }

    fun sendContactOrder(order: Order) {
        synchronized(State) { State.orders += order }
    }

    fun sendEvent(eventName: String, properties: Map<String, PropertyValue?>?) {
        synchronized(State) { State.events += Event(eventName, properties) }
    }

    /** Keeps the push and tells the configured listener it was received (and whether the app is in front). */
    fun onMessageReceived(context: Context, remoteMessage: RemoteMessage) {
        synchronized(State) { State.messages += remoteMessage }
        val process = ActivityManager.RunningAppProcessInfo().also { ActivityManager.getMyMemoryState(it) }
        val inForeground = process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        CordialApiConfiguration.instance.pushNotificationListener?.onNotificationReceived(remoteMessage, inForeground)
    }

    private object State {
        var contact: String? = null
        val attributes = mutableMapOf<String, StringValue>()
        val cart = mutableListOf<CartItem>()
        val orders = mutableListOf<Order>()
        val events = mutableListOf<Event>()
        val messages = mutableListOf<RemoteMessage>()
    }
}
