/*
 * Keeps the Radar SDK's user identity and metadata in step with the app's sign-in state, acting as
 * an analytics manager that reacts only to the logout event. Each public call first checks a
 * preferences flag and then fetches the lazily injected Radar instance. Sign-in sets the Radar
 * user id to the hashed email, while logout sets a stored anonymous id, and both then attach
 * metadata. That metadata is built from mappings read from preferences, each naming the output key
 * for one known source: device id, email, email hash or customer id.
 */
package co.belvirex.app.utils.analytics

import android.content.Context
import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.managers.AnalyticsManagerInterface
import co.belvirex.app.models.settings.integrations.radar.MetadataMappings
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.commonandroid.extensions.strings.asSHA256
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import dagger.Lazy
import io.radar.sdk.Radar
import org.json.JSONObject

class RadarAnalyticsManager(
    private val radar: Lazy<Radar>,
    private val preferencesHelper: PreferencesHelperInterface,
    private val analyticsHelper: AnalyticsInterface,
    private val userRepository: UserRepositoryInterface
) : AnalyticsManagerInterface {

    companion object {
        private const val SHA256_EMAIL = "sha256Email"
        private const val EMAIL = "email"
        private const val SHOPIFY_CUSTOMER_ID = "shopifyCustomerID"
        private const val BELVIREX_ID = "belvirexID"

        private fun List<MetadataMappings>?.createMetadata(
            deviceId: String? = null,
            userEmail: String? = null,
            shopifyUserId: String? = null
        ): JSONObject {
            val metadataMappingsMap: MutableMap<String, String> = mutableMapOf()
            this?.forEach { metadataMappings ->
                when (metadataMappings.value) {
                    // Here we check the key coming from server to match
                    SHA256_EMAIL -> safeLet(
                        metadataMappings.key,
                        userEmail?.asSHA256()
                    ) { key, value -> metadataMappingsMap[key] = value }

                    SHOPIFY_CUSTOMER_ID -> safeLet(
                        metadataMappings.key,
                        shopifyUserId
                    ) { key, value -> metadataMappingsMap[key] = value }

                    EMAIL -> safeLet(
                        metadataMappings.key,
                        userEmail
                    ) { key, value -> metadataMappingsMap[key] = value }

                    BELVIREX_ID -> safeLet(
                        metadataMappings.key,
                        deviceId
                    ) { key, value -> metadataMappingsMap[key] = value }
                }
            }
            return JSONObject(metadataMappingsMap)
        }
    }

    override fun setup(
        context: Context,
        appId: String,
        appLauncherSource: String?,
        externalBuild: String,
        gitCommitHash: String,
        prevPushEnabled: Boolean?,
        isPushEnabled: Boolean,
        pushToken: String?,
        segmentId: String?,
        isOptedOutOfTracking: Boolean,
        isProd: Boolean,
        onSessionIdChanged: ((String) -> Unit)?
    ) {
        // Returns without acting, so Radar identity is set only by the user methods below.
        return
    }

    override fun setupLoggedInUser(
        userEmail: String,
        firstName: String,
        lastName: String,
        shopifyUserId: String
    ) {
        // The flag is read from preferences on each call, so a change applies on the next call.
        if (!enabled) return
        radar.get()?.run {
            // Radar receives the SHA-256 of the email, never the raw address, as its user id.
            setUserId(userEmail.asSHA256())

            // Metadata uses the repository's customer rather than the given names and id.
            setMetadata(
                metadataModel.createMetadata(
                    analyticsHelper.getDeviceIdFromBelvirexTracker(),
                    userRepository.belvirexCustomer?.email,
                    userRepository.belvirexCustomer?.id
                )
            )
        }
    }

    override fun trackEvent(event: AnalyticsEvents, parameters: Map<String, Any>) {
        if (!enabled) return
        when (event) {
            // Logout switches Radar back to the anonymous id, and every other event is ignored.
            AnalyticsEvents.LOGGED_OUT -> {
                setupAnonymousUser()
            }

            else -> {}
        }
    }

    fun hasUser(): Boolean {
        // True only when Radar holds a non-blank user id.
        return radar.get()?.getUserId().isNullOrBlank().not()
    }

    fun setupAnonymousUser() {
        if (!enabled) return
        radar.get()?.apply {
            // If the repository customer is null, the email and customer entries drop out of the
            // metadata.
            setUserId(preferencesHelper.getRadarAnonymousId())

            setMetadata(
                metadataModel.createMetadata(
                    analyticsHelper.getDeviceIdFromBelvirexTracker(),
                    userRepository.belvirexCustomer?.email,
                    userRepository.belvirexCustomer?.id
                )
            )
        }
    }

    /**
     * Re-read from preferences on every access, so updated mappings apply to the next identity
     * change.
     */
    private val metadataModel: List<MetadataMappings>?
        get() = preferencesHelper.getRadarMetadataMappings()

    private val enabled: Boolean
        get() = preferencesHelper.isRadarEnabled()
}
