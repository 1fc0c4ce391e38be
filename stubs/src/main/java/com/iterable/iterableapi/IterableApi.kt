// Stand-in for the Iterable Android SDK's IterableApi (com.iterable:iterableapi, not served here): written from the
// app's calls (co.belvirex.app.utils.iterable.*, analytics/managers/IterableAnalyticsManager). Iterable's service is
// not here: the key, config, email, push state and cart it is given go nowhere, and no app link is resolved.
package com.iterable.iterableapi

import android.content.Context

class IterableApi private constructor() {
    var email: String? = null

    /** Without Iterable's link service no link is resolved here, so none is handled. */
    fun handleAppLink(uri: String): Boolean = false

    fun registerForPush() {}

    fun disablePush() {}

    fun updateCart(items: List<CommerceItem>) {}

    companion object {
        private val sharedInstance = IterableApi()

        @JvmStatic
        fun getInstance(): IterableApi = sharedInstance

        @JvmStatic
        fun initialize(context: Context, apiKey: String, config: IterableConfig) {}
    }
}
