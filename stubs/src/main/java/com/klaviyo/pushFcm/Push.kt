// Stand-in for the Klaviyo Android SDK's push-fcm module (com.klaviyo.pushFcm, not served here): written from the
// app's calls (co.belvirex.app.utils.services.MessagingService). A push is Klaviyo's when its data holds the "_k"
// tracking key; displayNotification posts it as a plain notification (its "title" and "body") that opens the app
// with the push's data as extras.
package com.klaviyo.pushFcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage

object KlaviyoRemoteMessage {
    private const val KLAVIYO_KEY = "_k"

    fun isKlaviyoNotification(remoteMessage: RemoteMessage): Boolean = KLAVIYO_KEY in remoteMessage.data
}

class KlaviyoNotification(private val message: RemoteMessage) {

    fun displayNotification(context: Context): Boolean {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.apply { message.data.forEach { (key, value) -> putExtra(key, value) } }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(message.data["title"])
            .setContentText(message.data["body"])
            .setAutoCancel(true)
            .setContentIntent(
                launch?.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT) }
            )
            .build()
        manager.notify(message.messageId?.hashCode() ?: 0, notification)
        return true
    }

    private companion object {
        const val CHANNEL_ID = "klaviyo"
    }
}
