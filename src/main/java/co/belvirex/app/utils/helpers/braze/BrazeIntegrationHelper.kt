/*
 * Connects the app to the Braze SDK and to Braze's REST API. persistIntegrationEnabled copies the
 * enabled flag, SDK key and endpoint from the first enabled BrazeIntegration into preferences.
 * init reads those preferences, so it has nothing to configure unless that copy has already been
 * made. Once init succeeds, it sets the initialized flag, and getInstance returns the SDK instance
 * only from then on. Opened push notifications are routed to the main activity together with their
 * string extras. getBrazeExternalIdAndPersist asks the REST API for the user's external id in the
 * background, switches the SDK user to it and stores it.
 */
package co.belvirex.app.utils.helpers.braze

import android.app.Application
import android.net.Uri

import androidx.core.net.toUri

import co.belvirex.app.R
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.braze.BrazeIntegration
import co.belvirex.app.utils.apiservices.BrazeApiService
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.navigation.MainNavigator
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.braze.enums.BrazePushEventType

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class BrazeIntegrationHelper @Inject constructor(
    var application: Application,
    private val integrationHelper: IntegrationHelper,
    private val preferencesHelper: PreferencesHelperInterface,
    private val retrofitHelper: RetrofitHelper,
    private val logger: LogHelperInterface = LogHelper
) : BrazeIntegrationHelperInterface {

    /**
     * Becomes true only at the end of a successful init, and it is never reset.
     */
    private var initialized = false

    companion object {
        const val API_KEY_HEADER = "Authorization"
    }

    override fun getInstance(): Braze? {
        if (initialized) {
            return Braze.getInstance(application)
        }
        return null
    }

    override fun init() {
        val apiKey = preferencesHelper.getBrazeApiKey()
        val isBrazeEnabled = preferencesHelper.isBrazeEnabled()
        val domain = preferencesHelper.getBrazeDomain()
        // Leaves Braze unconfigured, and getInstance returning null, when the key or domain is
        // blank or the integration is disabled.
        if (apiKey.isNullOrBlank() || !isBrazeEnabled || domain.isNullOrBlank()) return

        val config = BrazeConfig.Builder()
            .setApiKey(apiKey)
            .setCustomEndpoint(domain)
            .setSmallNotificationIcon("${R.drawable.ic_notification}")
            .setHandlePushDeepLinksAutomatically(false)
            .setGreatNetworkDataFlushInterval(10)
            .setPushHtmlRenderingEnabled(true)
            .setIsFirebaseCloudMessagingRegistrationEnabled(true)
            .build()

        Braze.configure(application, config)

        application.registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())

        // Must be set before setCustomDeepLinkHandler, because that method uses getInstance()!!,
        // which would throw while the flag is still false.
        initialized = true

        setCustomDeepLinkHandler()
    }


    private fun setCustomDeepLinkHandler() {
        getInstance()!!.subscribeToPushNotificationEvents { event ->
            val payload = event.notificationPayload
            // Only opened notifications are handled, and every other push event type is ignored.
            when (event.eventType) {
                BrazePushEventType.NOTIFICATION_OPENED -> {
                    val deeplink = payload.deeplink?.toUri()
                    val extras = payload.brazeExtras

                    val paramsMap = hashMapOf<String, String>()

                    for (key in extras.keySet()) {
                        // Bundle.getString returns null for non-string values, so those extras are
                        // left out of the tracking parameters.
                        val value = extras.getString(key) ?: continue
                        paramsMap[key] = value
                    }

                    openMainActivityWithDeepLink(deeplink, paramsMap)
                }
                else -> Unit
            }
        }
    }

    private fun openMainActivityWithDeepLink(deepLink: Uri?, trackingParams: HashMap<String, String>) {
        MainNavigator.openMainActivity(application.applicationContext,
            trackingParams,
            deepLink)
    }

    override fun persistIntegrationEnabled() {
        val braze = integrationHelper.getIntegrationsFromSettings().firstOrNull { integration ->
            integration is BrazeIntegration && integration.enabled
        } as? BrazeIntegration

        preferencesHelper.setBrazeEnabled(braze?.enabled.orFalse())
        preferencesHelper.setBrazeApiKey(braze?.androidApiKey)
        preferencesHelper.setBrazeDomain(braze?.endpoint)
    }

    /**
     * Returns at once, because the request runs in a new IO coroutine scope that is not tied to
     * any lifecycle.
     */
    override fun getBrazeExternalIdAndPersist(userEmail: String) {
        // Build the JSON payload
        val jsonPayload = """
                {
                  "email_address": ${JSONObject.quote(userEmail)},
                  "fields_to_export": ["external_id"]
                }
        """.trimIndent()

        val requestBody = jsonPayload.toRequestBody("application/json".toMediaTypeOrNull())

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = getBrazeApiService().exportUserIds(requestBody)
                val rawResponse = response.string()

                val externalId = extractFirstExternalId(rawResponse)
                if (!externalId.isNullOrEmpty()) {
                    // Skips the SDK user change when Braze is not initialized, but the id is still
                    // persisted.
                    getInstance()?.changeUser(externalId)
                    preferencesHelper.setBrazeCustomExternalId(externalId)
                }
            } catch (e: Exception) {
                // Network errors, and JSON errors such as a response without a "users" array, end
                // here and are only logged.
                logger.logError(TAG, e.message, e)
            }
        }
    }


    /**
     * Returns the "external_id" of the first entry that has one
     * in Braze's "users" array in the response.
     */
    private fun extractFirstExternalId(response: String): String? {
        val json = JSONObject(response)
        // Throws JSONException when "users" is absent. For users [{"email":"x"},
        // {"external_id":"a1"}] the loop skips the first entry and returns "a1", and an empty
        // array returns null.
        val usersArray = json.getJSONArray("users")
        for (i in 0 until usersArray.length()) {
            val userObject = usersArray.getJSONObject(i)
            if (userObject.has("external_id")) {
                return userObject.getString("external_id")
            }
        }

        return null
    }

    private fun getBrazeApiService(): BrazeApiService {
        val integration = integrationHelper.getIntegrationsFromSettings().firstOrNull { integration ->
            integration is BrazeIntegration && integration.enabled
        } as? BrazeIntegration

        val key = integration?.restApiKey.orEmpty()

        val formattedDomain = integration?.endpoint.orEmpty().replace("sdk", "https://rest")

        return retrofitHelper.createClient(formattedDomain, listOf("Authorization" to "Bearer $key"))
            .create(BrazeApiService::class.java)
    }
}
