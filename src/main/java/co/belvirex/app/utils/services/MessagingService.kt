/*
 * Receives Firebase push messages and token refreshes and fans each out to the push integrations.
 * Each override calls super first and then one private method. Helpers are fetched from the
 * application's integration component on every call, and where an accessor is null-safe, an
 * integration with no instance is simply skipped. Messages reach Iterable, Klaviyo, Cordial,
 * Ometria and Braze in that order, AppsFlyer gets a deep-link path when configured, and the custom
 * notification helper's result is saved last as the launched-from-push preference.
 */
package co.belvirex.app.utils.services

import android.content.Context
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.customnotification.CustomPushNotificationHelper
import co.belvirex.app.utils.extensions.onMessageReceived
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.iterable.IterablePushNotificationHelperInterface
import com.android.ometriasdk.core.Ometria
import com.appsflyer.AppsFlyerLib
import com.braze.Braze
import com.cordial.api.CordialApi
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.IterableFirebaseMessagingService
import com.klaviyo.analytics.Klaviyo
import com.klaviyo.pushFcm.KlaviyoNotification
import com.klaviyo.pushFcm.KlaviyoRemoteMessage

/**
 * Data-payload key whose value becomes the AppsFlyer push deep-link path.
 */
private const val APPS_FLYER_URL = "uri"

/**
 * Forwards incoming push messages and new push tokens to the enabled push integrations
 */
class MessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        handleIntegrationMessageReceived(remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        setPushTokens(token)
    }

    private fun handleIntegrationMessageReceived(remoteMessage: RemoteMessage) {
        // Both flags must be on; if either is off, the AppsFlyer hand-off is skipped entirely.
        if (BuildConfigUtil().isAppsFlyerEnabled() && BuildConfigUtil().isIterableEnabled()) {
            // Pass the Iterable URI to AppsFlyer as the push deep link path
            setupIterableDeepLinkForAppsFlyer(remoteMessage)
        }

        BelvirexBaseApplication.getInstance().getIntegrationComponent()
            .getIterablePushNotificationHelper()?.handleIterableNotification(this, remoteMessage)

        // Klaviyo
        if (KlaviyoRemoteMessage.isKlaviyoNotification(remoteMessage)) {
            // Only messages Klaviyo recognises as its own are displayed here; others skip this
            // step.
            KlaviyoNotification(remoteMessage)
                .displayNotification(this)
        }

        // Cordial
        BelvirexBaseApplication.getInstance().getIntegrationComponent()
            .getCordialIntegrationHelper().getInstance()?.onMessageReceived(this, remoteMessage)

        // Ometria
        BelvirexBaseApplication.getInstance().getIntegrationComponent()
            .getOmetriaIntegrationHelper().instance?.onMessageReceived(remoteMessage)

        // Braze
        BelvirexBaseApplication.getInstance().getIntegrationComponent().getBrazeIntegrationHelper()
            .getInstance()?.onMessageReceived(this, remoteMessage)

        // Runs after every integration, so whatever handleNotification returns for this message
        // overwrites the stored launched-from-push value.
        PreferencesHelper.getInstance().setLaunchedFromPushNotification(
            CustomPushNotificationHelper.getInstance().handleNotification(remoteMessage)
        )
    }

    private fun setPushTokens(token: String) {
        BelvirexBaseApplication.getInstance().getIntegrationComponent()
            .getIterablePushNotificationHelper()?.handleNewIterableDeviceToken(token)

        BelvirexBaseApplication.getInstance().getIntegrationComponent().getKlaviyoIntegrationHelper()
            .getInstance()?.setPushToken(token)

        // Unlike its neighbours, Cordial's helper receives the token with no getInstance null
        // check at this level.
        BelvirexBaseApplication.getInstance().getIntegrationComponent().getCordialIntegrationHelper()
            .setPushToken(token)

        BelvirexBaseApplication.getInstance().getIntegrationComponent()
            .getOmetriaIntegrationHelper().instance?.onNewToken(token)

        BelvirexBaseApplication.getInstance().getIntegrationComponent().getBrazeIntegrationHelper()
            .getInstance()?.registeredPushToken = token
    }

    private fun setupIterableDeepLinkForAppsFlyer(remoteMessage: RemoteMessage) {
        // The path is read only when Iterable's handler returns true for the message.
        if (IterableFirebaseMessagingService.handleMessageReceived(this, remoteMessage)) {
            // A missing key yields null, which is passed on to AppsFlyer as is.
            val deepLinkPath = remoteMessage.data[APPS_FLYER_URL]

            AppsFlyerLib.getInstance().addPushNotificationDeepLinkPath(deepLinkPath)
        }
    }
}
