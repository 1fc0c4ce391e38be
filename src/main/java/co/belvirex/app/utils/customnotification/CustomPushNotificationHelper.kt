/*
 * Turns an FCM data message that has a "type" entry into a system notification, but only while
 * notifications are fully enabled. handleNotification copies the payload into an Intent for
 * MainActivity and wraps it in a PendingIntent. It then builds the notification on the channel
 * from getChannel and passes the builder to setImage. setImage posts the notification through a
 * callback once any attachment image has loaded or failed. The return value is false when a
 * notification was produced here and true when the message was left alone.
 */
package co.belvirex.app.utils.customnotification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import co.belvirex.app.MainActivity
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.helpers.NotificationManagerHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.messaging.RemoteMessage

/**
 * Shows a push notification built from the data payload of an FCM message that carries a "type" entry.
 */
class CustomPushNotificationHelper(
    private val context: Context = BelvirexBaseApplication.getInstance(),
    private val notificationManagerHelper: NotificationManagerHelper = NotificationManagerHelper(),
) {

    companion object {
        private const val CHANNEL_NAME = "fcm_fallback_notification_channel"
        private const val GROUP_NAME = "Miscellaneous"

        /**
         * Builds a new helper with default dependencies on every call; no instance is kept.
         */
        fun getInstance(): CustomPushNotificationHelper {
            return CustomPushNotificationHelper()
        }
    }

    fun handleNotification(remoteMessage: RemoteMessage): Boolean {
        // If either check fails, nothing is shown and the method returns true.
        return if (notificationManagerHelper.areNotificationsFullyEnabled(context) && remoteMessage.data["type"] != null) {
            val mainActivityIntent = Intent(context, MainActivity::class.java).apply {
                // Every payload entry, including title and body, becomes a String extra that
                // MainActivity can read.
                for (entry in remoteMessage.data) {
                    putExtra(entry.key, entry.value)
                }
            }

            val title = remoteMessage.data["title"]
            val message = remoteMessage.data["body"]
            val imageUrl = remoteMessage.data["attachment"]
            // Used as the notify tag; it may be null, which notify treats as no tag.
            val notificationId = remoteMessage.data["notification_id"]

            // the notification id is the current time in seconds
            val id = (System.currentTimeMillis() / 1000).toInt()
            // The same seconds value serves as both the notification id and the PendingIntent
            // request code, e.g. 1700000000123 ms gives 1700000000.
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            val channelId = getChannel(notificationManagerCompat)
            // FLAG_ONE_SHOT lets the intent fire once, and FLAG_IMMUTABLE stops receivers from
            // altering it.
            val pendingIntent = PendingIntent.getActivity(
                context,
                id,
                mainActivityIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
            // When an attachment URL is present the notification is posted later from a Glide
            // callback, after this method has already returned.
            setImage(
                builder,
                imageUrl
            ) { notification ->
                NotificationManagerCompat.from(context).notify(notificationId, id, notification)
            }
            false
        } else {
            true
        }

    }

    private fun getChannel(notificationManagerCompat: NotificationManagerCompat): String {
        // The channel is created only on the first call; later calls find it and reuse it, and
        // GROUP_NAME becomes its user-visible name.
        if (notificationManagerCompat.getNotificationChannel(CHANNEL_NAME) == null) {
            notificationManagerCompat.createNotificationChannel(
                NotificationChannelCompat.Builder(
                    CHANNEL_NAME,
                    NotificationManagerCompat.IMPORTANCE_DEFAULT
                )
                    .setName(GROUP_NAME)
                    .build()
            )
        }
        return CHANNEL_NAME
    }

    private fun setImage(
        builder: NotificationCompat.Builder,
        imageUrl: String?,
        onFinish: (Notification) -> Unit) {
        // With no attachment, the notification is posted at once as text only.
        imageUrl?.let {
            Glide
                .with(context)
                .asBitmap()
                .load(imageUrl)
                .listener(object : RequestListener<Bitmap> {
                    // A failed image load still posts the notification without a picture;
                    // returning false lets Glide finish its own failure handling.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        onFinish(builder.build())
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        builder.setLargeIcon(resource)
                        // Passing a null large icon to BigPictureStyle hides the thumbnail when
                        // the notification is expanded, so only the big picture shows.
                        builder.setStyle(
                            NotificationCompat.BigPictureStyle()
                                .bigPicture(resource)
                                .bigLargeIcon(null as Icon?)
                        )
                        onFinish(builder.build())
                        return false
                    }
                })
                .submit()
        } ?: run {
            onFinish(builder.build())
        }
    }
}
