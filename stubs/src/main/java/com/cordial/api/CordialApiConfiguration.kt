// Stand-in for the Cordial SDK's com.cordial.api.CordialApiConfiguration (the SDK is not served here): written from
// the app's calls (co.belvirex.app.utils.helpers.cordial.CordialIntegrationHelper). It keeps the settings and
// listeners it is given, and the push token; it connects to nothing.
package com.cordial.api

import android.content.Context
import androidx.annotation.DrawableRes
import com.cordial.feature.deeplink.model.CordialDeepLinkOpenListener
import com.cordial.feature.notification.CordialPushNotificationListener
import com.cordial.feature.notification.PushesConfiguration

class CordialApiConfiguration private constructor() {
    var deepLinkListener: CordialDeepLinkOpenListener? = null
    var pushNotificationListener: CordialPushNotificationListener? = null
    var pushesConfiguration: PushesConfiguration = PushesConfiguration.SDK
    var showPushInForeground: Boolean = false
    @DrawableRes
    var pushNotificationIconSilhouette: Int = 0
    var notificationClickActivity: Class<*>? = null

    var pushToken: String? = null
        internal set

    fun initialize(
        context: Context,
        accountKey: String,
        channelKey: String,
        eventsStreamUrl: String,
        messageHubUrl: String?
    ) {}

    companion object {
        @JvmStatic
        val instance: CordialApiConfiguration = CordialApiConfiguration()
    }
}
