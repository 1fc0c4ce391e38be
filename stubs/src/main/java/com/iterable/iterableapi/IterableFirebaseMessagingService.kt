// Stand-in for the Iterable Android SDK's IterableFirebaseMessagingService (not served here): written from the app's
// calls (co.belvirex.app.utils.iterable.IterablePushNotificationHelper, utils/services/MessagingService). A push is
// Iterable's when its data holds the "itbl" key (as co.belvirex.app.utils.iterable.IterablePayload reads it).
package com.iterable.iterableapi

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

class IterableFirebaseMessagingService {
    companion object {
        private const val ITERABLE_DATA_KEY = "itbl"

        /** True when the push is Iterable's (the stand-in shows nothing for it). */
        @JvmStatic
        fun handleMessageReceived(context: Context, remoteMessage: RemoteMessage): Boolean =
            ITERABLE_DATA_KEY in remoteMessage.data

        /** A new push token: Iterable's service, which would register it, is not here. */
        @JvmStatic
        fun handleTokenRefresh() {}
    }
}
