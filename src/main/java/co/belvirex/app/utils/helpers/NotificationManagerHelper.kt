/*
 * Reports whether notifications can actually reach the user. The app-level switch must be on, and
 * on Android O and later every channel must be usable too.
 */
package co.belvirex.app.utils.helpers

import android.app.NotificationChannel
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import javax.inject.Inject

class NotificationManagerHelper @Inject constructor() {

    fun areNotificationsFullyEnabled(
        context: Context
    ): Boolean {
        val notificationManager = NotificationManagerCompat.from(context)
        val channels = notificationManager.notificationChannels
        var enabled = notificationManager.areNotificationsEnabled()

        // With no channels registered, only the app-level switch decides the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channels.isNotEmpty()) {
            enabled = enabled && channels.all { channel ->
                this.isChannelEnabled(notificationManager, channel)
            }
        }

        return enabled
    }

    private fun isChannelEnabled(
        notificationManager: NotificationManagerCompat,
        notificationChannel: NotificationChannel
    ): Boolean {
        return when (notificationChannel.importance) {
            // A channel set to importance NONE counts as disabled, whatever the state of its
            // group.
            NotificationManagerCompat.IMPORTANCE_NONE -> false
            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val notificationChannelGroup =
                        notificationManager.getNotificationChannelGroup(notificationChannel.group)
                    // From Android P on, a blocked channel group disables its channels. When no
                    // group is found, the channel counts as enabled.
                    notificationChannelGroup?.isBlocked != true
                } else {
                    true
                }
            }
        }
    }
}
