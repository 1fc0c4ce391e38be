// Stand-in for the Iterable Android SDK's IterableApi (com.iterable:iterableapi, not served here): written from the
// app's calls (co.belvirex.app.utils.iterable.*, analytics/managers/IterableAnalyticsManager). It keeps the key,
// config, user email, push state, cart and the app links it is given; it sends nothing.
package com.iterable.iterableapi

import android.content.Context

class IterableApi private constructor() {
    var apiKey: String? = null
        private set
    var config: IterableConfig? = null
        private set
    var email: String? = null
    var isPushEnabled: Boolean = false
        private set
    var cart: List<CommerceItem> = emptyList()
        private set
    var lastAppLink: String? = null
        private set

    /** Keeps the link; without Iterable's link service no link is resolved here, so none is handled. */
    fun handleAppLink(uri: String): Boolean {
        lastAppLink = uri
        return false
    }

    fun registerForPush() {
        isPushEnabled = true
    }

    fun disablePush() {
        isPushEnabled = false
    }

    fun updateCart(items: List<CommerceItem>) {
        cart = items.toList()
    }

    companion object {
        private val sharedInstance = IterableApi()

        @JvmStatic
        fun getInstance(): IterableApi = sharedInstance

        @JvmStatic
        fun initialize(context: Context, apiKey: String, config: IterableConfig) {
            sharedInstance.apiKey = apiKey
            sharedInstance.config = config
            if (config.autoPushRegistration) sharedInstance.isPushEnabled = true
        }
    }
}
