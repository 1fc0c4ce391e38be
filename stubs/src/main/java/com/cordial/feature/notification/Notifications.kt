// Stand-in for the Cordial SDK's push classes in com.cordial.feature.notification (the SDK is not served here):
// written from the app's calls (co.belvirex.app.utils.helpers.cordial.*). The token and notification clicks are
// passed to the listener set on CordialApiConfiguration; nothing is sent.
package com.cordial.feature.notification

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.cordial.api.CordialApi
import com.cordial.api.CordialApiConfiguration
import com.google.firebase.messaging.RemoteMessage

enum class PushesConfiguration { SDK }

interface CordialPushNotificationListener {
    fun onNotificationClicked(remoteMessage: RemoteMessage)
    fun onFcmTokenReceived(token: String)
    fun onNotificationReceived(remoteMessage: RemoteMessage, isReceivedInForeground: Boolean)
    fun onNotificationDismissed(remoteMessage: RemoteMessage)
}

class CordialNotificationProcessService {
    fun processNewToken(context: Context, token: String) {
        CordialApiConfiguration.instance.pushToken = token
        CordialApiConfiguration.instance.pushNotificationListener?.onFcmTokenReceived(token)
    }
}

class ActivityBroadcastSender {
    /**
     * An activity opened from a push notification gets the push's data as [extras] (with its FCM message id):
     * when that id is one of the pushes Cordial received, the listener hears of the click.
     */
    fun sendNotificationClickedBroadcast(activity: Activity, extras: Bundle?, isActivityCreated: Boolean) {
        val messageId = extras?.getString(FCM_MESSAGE_ID) ?: return
        val message = CordialApi().receivedMessages.lastOrNull { it.messageId == messageId } ?: return
        CordialApiConfiguration.instance.pushNotificationListener?.onNotificationClicked(message)
    }

    private companion object {
        const val FCM_MESSAGE_ID = "google.message_id"
    }
}
