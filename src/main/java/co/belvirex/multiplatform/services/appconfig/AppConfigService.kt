/*
 * Downloads an app's configuration and decodes the response body into AppConfig. The endpoint path
 * is built from a fixed prefix, the app id and, when it is present, the platform language. The
 * secondary constructor builds a default client and the global Kermit logger from a base URL,
 * while the primary constructor takes an injected client and logger. Both a non-2xx status and a
 * failed parse are logged under the class tag and then thrown.
 */
package co.belvirex.multiplatform.services.appconfig

import co.belvirex.multiplatform.getPlatform
import co.belvirex.multiplatform.models.appconfig.AppConfig
import co.belvirex.multiplatform.network.HttpClientFactory
import co.belvirex.multiplatform.network.BelvirexClient
import co.belvirex.multiplatform.network.BelvirexClientInterface
import co.belvirex.multiplatform.utils.getTAG
import co.touchlab.kermit.Logger
import io.ktor.client.call.body

class AppConfigService(private val belvirexClient: BelvirexClientInterface, private val logger: Logger) {

    constructor(baseUrl: String) : this(
        BelvirexClient(baseUrl, HttpClientFactory(), co.touchlab.kermit.Logger, getTAG()),
        co.touchlab.kermit.Logger
    )

    companion object {
        const val ENDPOINT_PREFIX = "cdn-app-config/"
    }

    private fun getAppConfigEndpoint(
        appId: String,
        language: String? = getPlatform().language
    ): String {
        // With appId "shop" and language "en" this gives "cdn-app-config/shop/en"; with a null
        // language it gives "cdn-app-config/shop".
        return "$ENDPOINT_PREFIX$appId${language?.let { "/$it" } ?: ""}"
    }

    @Throws(Exception::class)
    suspend fun fetchAppConfig(appId: String): AppConfig {
        val response = belvirexClient.getClientHttpResponse(getAppConfigEndpoint(appId))
        val tag = getTAG()
        // Only 2xx responses are parsed; anything else is logged and thrown
        if (response.status.value !in 200..299) {
            val message = "Error response code: ${response.status.value}"
            logger.withTag(tag).e(message)
            throw Exception(message)
        }
        return try {
            response.body<AppConfig>()
        } catch (e: Exception) {
            logger.withTag(tag).e("Failed to parse response", e)
            // The parse exception is rethrown unchanged after logging, so callers still see its
            // original type.
            throw e
        }
    }
}
