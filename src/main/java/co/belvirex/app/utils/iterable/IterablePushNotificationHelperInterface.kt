package co.belvirex.app.utils.iterable

import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage

/**
 * Handles Iterable push notifications and caches the intent built from the last notification.
 */
interface IterablePushNotificationHelperInterface {

    /**
     * Determines if Iterable should be running
     */
    fun isIterableEnabled(): Boolean

    /**
     * Register for push notifications
     */
    fun enablePush()

    /**
     * Builds an intent from the notification payload and caches it
     */
    fun handleIterableNotification(context: Context, remoteMessage: RemoteMessage?)

    /**
     * Report the new device token to Iterable
     */
    fun handleNewIterableDeviceToken(token: String?)

    /**
     * Disables Iterable push notifications.
     */
    fun disablePush()

    /**
     * Clears the cached intent once it has been consumed.
     */
    fun cachedIntentConsumed()

    /**
     * Provides the cached notification intent, if any
     */
    fun provideCachedIntent(): Intent?
}
