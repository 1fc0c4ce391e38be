/*
 * Connects the Ometria SDK to the app's stored settings. persistIntegrationEnabled copies the
 * first enabled Ometria integration into preferences. init later reads that flag and key,
 * initializes the SDK and registers this object for notification taps, which open the main
 * activity. instance stays null until init has succeeded.
 */
package co.belvirex.app.utils.helpers.ometria

import android.app.Application
import android.net.Uri
import co.belvirex.app.R
import co.belvirex.app.analytics.extensions.asMapOfStrings
import co.belvirex.app.analytics.managers.OmetriaAnalyticsManager
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.ometria.OmetriaIntegration
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.navigation.MainNavigator
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.android.ometriasdk.core.Ometria
import com.android.ometriasdk.notification.OmetriaNotification
import javax.inject.Inject

class OmetriaIntegrationHelper @Inject constructor(
    var application: Application,
    private val integrationHelper: IntegrationHelper,
    private val preferencesHelper: PreferencesHelperInterface,
    private val ometriaAnalyticsManager: OmetriaAnalyticsManager
) : OmetriaIntegrationHelperInterface {

    /**
     * Set only by init after the initialize call; nothing here resets it.
     */
    private var initialized: Boolean = false

    override val instance: Ometria?
        get() = if (initialized) Ometria.instance() else null

    override fun init() {
        // Skips SDK setup when no usable key is stored or the integration is disabled, which
        // leaves instance null.
        if (preferencesHelper.ometriaApiKey.isNullOrBlank() || !preferencesHelper.isOmetriaEnabled) {
            return
        }

        // Registering this object routes notification interactions back to
        // onNotificationInteraction.
        Ometria
            .initialize(application, preferencesHelper.ometriaApiKey!!, R.drawable.ic_notification)
            .setNotificationInteractionHandler(this)

        initialized = true
    }

    override fun persistIntegrationEnabled() {
        val ometriaIntegration = integrationHelper.getIntegrationsFromSettings().find {
            it is OmetriaIntegration && it.enabled
        } as? OmetriaIntegration

        // With no enabled Ometria integration, the flag becomes false and the stored key is
        // cleared to null.
        preferencesHelper.isOmetriaEnabled = ometriaIntegration?.enabled.orFalse()
        preferencesHelper.ometriaApiKey = ometriaIntegration?.key
    }

    override fun setUser(email: String, customerId: String) {
        ometriaAnalyticsManager.setupLoggedInUser(
            userEmail = email,
            shopifyUserId = customerId
        )
    }

    override fun onNotificationInteraction(ometriaNotification: OmetriaNotification) {
        MainNavigator.openMainActivity(
            context = application.applicationContext ,
            tracking = HashMap<String, String>().apply {
                // Null tracking gives an empty map, and a missing deep link URL passes null.
                this.putAll(ometriaNotification.tracking?.asMapOfStrings().orEmpty())
            },
            deepLink = ometriaNotification.deepLinkActionUrl?.let { Uri.parse(it) }
        )
    }
}
