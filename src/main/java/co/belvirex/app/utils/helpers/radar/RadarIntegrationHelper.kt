/*
 * Reads the Radar location integration from the app settings, stores its enabled flag, key and
 * metadata mappings in preferences, and starts the Radar SDK from those stored values. The
 * settings-backed properties are recomputed on every read, so they follow the current settings and
 * fall back to fixed defaults when no enabled Radar integration exists. `init` reads only
 * preferences, so `persistIntegrationEnabled` must have run first for a settings change to take
 * effect. `instance` stays null until `init` has passed both the enabled check and the key check.
 */
package co.belvirex.app.utils.helpers.radar

import android.content.Context
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.radar.RadarIntegration
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.analytics.RadarAnalyticsManager
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.strings.getIfNotBlank
import io.radar.sdk.Radar
import io.radar.sdk.RadarTrackingOptions
import javax.inject.Inject

class RadarIntegrationHelper @Inject constructor(
    private val applicationContext: Context,
    private val integrationHelper: IntegrationHelper,
    private val preferencesHelper: PreferencesHelperInterface,
    private val analyticsHelper: AnalyticsInterface,
    private val userRepository: UserRepositoryInterface,
    private val radarAnalyticsManager: RadarAnalyticsManager,
    private val logHelper: LogHelperInterface
) : RadarIntegrationHelperInterface {

    companion object {
        private const val DEFAULT_LOCATION_PERMISSIONS_DIALOG_TITLE = "Enable location-based features to receive exclusive local in store offers!"
        private const val DEFAULT_LOCATION_RE_OPT_IN_INTERVAL_DAYS = 30
    }

    private var initialized: Boolean = false

    /**
     * Looked up again on each access: the first Radar integration whose enabled flag is true, or
     * null when there is none.
     */
    private val firstRadarIntegration: RadarIntegration?
        get() = integrationHelper.getIntegrationsFromSettings().filterIsInstance<RadarIntegration>().firstOrNull { it.enabled }

    /**
     * Gives the Radar object only after `init` set `initialized`; callers get null before that, or
     * when `init` returned early.
     */
    override val instance: Radar?
        get() = if (initialized) Radar else null

    /**
     * A missing or blank title both fall back to the default text.
     */
    override val locationPermissionsDialogTitle: String
        get() =
            firstRadarIntegration
                ?.locationPermissionsDialogTitle
                ?.takeIf { it.isNotBlank() }
                ?: DEFAULT_LOCATION_PERMISSIONS_DIALOG_TITLE

    override val locationPermissionsDialogNudgeEnabled: Boolean
        get() = firstRadarIntegration?.shouldDisplayLocationReOptIn.orFalse()

    /**
     * Uses 30 days when no enabled integration exists or its interval is null.
     */
    override val locationPermissionsDialogNudgeIntervalDays: Int
        get() = firstRadarIntegration?.locationReOptInIntervalDays ?: DEFAULT_LOCATION_RE_OPT_IN_INTERVAL_DAYS

    override fun init() {
        // Nothing here reads the settings directly, so a disabled or not-yet-persisted integration
        // leaves the SDK uninitialized.
        if (!preferencesHelper.isRadarEnabled) return

        // A null or blank stored key skips the whole setup and leaves `instance` null.
        preferencesHelper.radarPublishableKey.getIfNotBlank()?.let { publishableKey ->

            if (preferencesHelper.radarAnonymousId.isNullOrBlank()) {
                preferencesHelper.radarAnonymousId = analyticsHelper.getDeviceIdFromBelvirexTracker()
            }

            Radar.initialize(applicationContext, publishableKey)
            Radar.startTracking(RadarTrackingOptions.RESPONSIVE)
            // A failed tracking start is only logged; `initialized` is still set below.
            if (!Radar.isTracking()) {
                logHelper.logError(LogHelper.getTAG(this), "Radar SDK is not tracking.")
            }

            initialized = true

            // An anonymous Radar user is set up only when the analytics manager has no user and
            // nobody is logged in.
            if (!radarAnalyticsManager.hasUser() && !userRepository.isUserLoggedIn()) {
                radarAnalyticsManager.setupAnonymousUser()
            }
        }
    }

    override fun persistIntegrationEnabled() {
        // Because `firstRadarIntegration` keeps only enabled entries, the flag becomes true only
        // when one exists; otherwise the key and mappings are written as null.
        firstRadarIntegration.also { integration ->
            preferencesHelper.isRadarEnabled = integration?.enabled.orFalse()
            preferencesHelper.radarPublishableKey = integration?.key
            preferencesHelper.radarMetadataMappings = integration?.metadataMappings
        }
    }
}
