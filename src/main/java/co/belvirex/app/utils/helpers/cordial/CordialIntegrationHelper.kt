/*
 * Configures and starts the Cordial SDK from settings cached in preferences, and gates the other
 * SDK calls on that start-up. persistIntegrationEnabled copies the first enabled Cordial
 * integration from settings into preferences. init reads those preferences, so a settings change
 * reaches the SDK only if it is persisted before init runs. The initialized flag is set only after
 * every required value is present and the SDK is initialized. Until then, onCreate, onNewIntent
 * and setPushToken do nothing, and getInstance returns null.
 */
package co.belvirex.app.utils.helpers.cordial

import android.app.Activity
import android.content.Context
import android.os.Bundle
import co.belvirex.app.MainActivity
import co.belvirex.app.R
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.cordial.CordialIntegration
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.analytics.CordialAnalyticsManager
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.commonandroid.extensions.strings.ensureHttpsProtocol
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.orTrue
import co.belvirex.utilities.extensions.kotlin.strings.getIfNotBlank
import com.cordial.api.CordialApi
import com.cordial.api.CordialApiConfiguration
import com.cordial.feature.notification.ActivityBroadcastSender
import com.cordial.feature.notification.CordialNotificationProcessService
import com.cordial.feature.notification.PushesConfiguration
import javax.inject.Inject

class CordialIntegrationHelper @Inject constructor(
    private val applicationContext: Context,
    private val integrationHelper: IntegrationHelper,
    private val preferencesHelper: PreferencesHelperInterface,
    private val userRepository: UserRepositoryInterface,
    private val analyticsInterface: AnalyticsInterface,
    private val cordialAnalyticsManager: CordialAnalyticsManager,
) : CordialIntegrationHelperInterface {

    /**
     * Created only at the end of init; getInstance exposes it only once initialized is true.
     */
    private var cordialApi: CordialApi? = null

    /**
     * Set only by init, and nothing in this class resets it to false.
     */
    private var initialized = false

    override fun init() {
        // When Cordial is disabled, or a required key or URL is blank, init returns early and
        // every gated override stays a no-op.
        if (!preferencesHelper.isCordialEnabled) return

        // Check required preferences
        val accountKey = preferencesHelper.getCordialAccountKey().getIfNotBlank() ?: return
        val channelKey = preferencesHelper.getCordialChannelKey().getIfNotBlank() ?: return
        val eventsStreamUrl = preferencesHelper.getCordialEventsStreamUrl().getIfNotBlank() ?: return

        // Persist the anonymous ID
        preferencesHelper.cordialAnonymousId.takeIf { !it.isNullOrBlank() } ?: run {
            // The device ID is written only when no ID is stored or the stored one is blank, so an
            // existing anonymous ID survives later launches.
            preferencesHelper.cordialAnonymousId = analyticsInterface.getDeviceIdFromBelvirexTracker()
        }

        // The listeners and push options are set on the shared configuration before initialize is
        // called.
        CordialApiConfiguration.instance.also {
            it.deepLinkListener = CordialDeepLinkHandler
            it.pushNotificationListener = CordialPushNotificationsHandler(applicationContext)
            it.pushesConfiguration = PushesConfiguration.SDK
            it.showPushInForeground = true
            it.pushNotificationIconSilhouette = R.drawable.ic_notification
            it.notificationClickActivity = MainActivity::class.java

            // The events stream URL is required and forced to HTTPS, while a blank message hub URL
            // is passed as null.
            it.initialize(
                applicationContext,
                accountKey,
                channelKey,
                eventsStreamUrl.ensureHttpsProtocol(),
                preferencesHelper.getCordialMessageHubUrl().getIfNotBlank()?.ensureHttpsProtocol()
            )
        }

        cordialApi = CordialApi()
        initialized = true
    }

    override fun onCreate(activity: Activity, extras: Bundle?) {
        if (!initialized) return

        // The last argument is true here and false in onNewIntent.
        ActivityBroadcastSender().sendNotificationClickedBroadcast(activity, extras, true)
    }

    override fun onNewIntent(activity: Activity, extras: Bundle?) {
        if (!initialized) return

        ActivityBroadcastSender().sendNotificationClickedBroadcast(activity, extras, false)
    }

    override fun setPushToken(token: String) {
        if (!initialized) return
        CordialNotificationProcessService().processNewToken(applicationContext, token)
    }

    override fun persistIntegrationEnabled() {
        // Only the first integration whose enabled flag is true is used. If none is enabled, the
        // values below become disabled, purchase events on, and null keys and URLs.
        val cordialIntegration = integrationHelper.getIntegrationsFromSettings()
            .filterIsInstance<CordialIntegration>()
            .firstOrNull { it.enabled }

        preferencesHelper.setCordialEnabled(cordialIntegration?.enabled.orFalse())
        preferencesHelper.setCordialSendPurchaseEventEnabled(cordialIntegration?.sendPurchaseEvent.orTrue())
        preferencesHelper.setCordialAccountKey(cordialIntegration?.accountKey)
        preferencesHelper.setCordialChannelKey(cordialIntegration?.channelKey)
        preferencesHelper.setCordialEventsStreamUrl(cordialIntegration?.eventsStreamUrl)
        preferencesHelper.setCordialMessageHubUrl(cordialIntegration?.messageHubUrl)

        // Runs after the preferences are written, so it sees the newly stored enabled flag.
        postPushTokenInitialization()
    }

    private fun postPushTokenInitialization() {
        if (!preferencesHelper.isCordialEnabled) return

        // An anonymous user is set up only when nobody is logged in and the analytics manager has
        // no user yet, so repeated calls don't create another one.
        if (!userRepository.isUserLoggedIn() && !cordialAnalyticsManager.hasUser()) {
            cordialAnalyticsManager.setupAnonymousUser()
        }
    }

    override fun getInstance(): CordialApi? {
        // Null whenever init has not completed, including when Cordial is disabled or a key is
        // missing.
        return if (initialized) {
            cordialApi
        } else {
            null
        }
    }

}
