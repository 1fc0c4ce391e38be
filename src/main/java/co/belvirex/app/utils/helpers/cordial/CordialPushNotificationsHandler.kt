package co.belvirex.app.utils.helpers.cordial

import android.content.Context
import co.belvirex.app.utils.navigation.MainNavigator
import com.cordial.feature.notification.CordialPushNotificationListener
import com.google.firebase.messaging.RemoteMessage

/**
 * Built in CordialIntegrationHelper.init with the application context, so it holds no activity.
 */
class CordialPushNotificationsHandler(private val applicationContext: Context) : CordialPushNotificationListener {

    /**
     * Invoked when the notification has been clicked by the user.
     */
    override fun onNotificationClicked(remoteMessage: RemoteMessage) {
        // Every click opens the main activity; the message payload is not read here.
        MainNavigator.openMainActivity(applicationContext)
    }

    /**
     * Invoked when a new FCM Token is received.
     */
    override fun onFcmTokenReceived(token: String) {
        // Intentionally empty
    }

    /**
     * Invoked when the notification has been received.
     */
    override fun onNotificationReceived(remoteMessage: RemoteMessage, isReceivedInForeground: Boolean) {
        // Intentionally empty
    }

    /**
     * Invoked when the notification has been dismissed.
     */
    override fun onNotificationDismissed(remoteMessage: RemoteMessage) {
        // Intentionally empty
    }

}
