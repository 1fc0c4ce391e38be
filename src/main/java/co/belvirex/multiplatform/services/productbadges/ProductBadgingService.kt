package co.belvirex.multiplatform.services.productbadges

import co.belvirex.multiplatform.models.productbadges.ProductBadgesResponse
import co.belvirex.multiplatform.network.HttpClientFactory
import co.belvirex.multiplatform.network.BelvirexClient
import co.belvirex.multiplatform.network.BelvirexClientInterface
import co.belvirex.multiplatform.utils.TAG
import co.touchlab.kermit.Logger
import io.ktor.util.reflect.typeInfo

/**
 * Service implementation for product badging functionality.
 * Handles communication with the consumer badging API.
 *
 * @property belvirexClient Client for making HTTP requests
 * @property logger Logger instance for logging events
 */
class ProductBadgingService(
    private val belvirexClient: BelvirexClientInterface,
    private val logger: Logger
) : ProductBadgingServiceInterface {

    // Factory constructor for production/staging environments
    constructor(isProd: Boolean) : this(
        belvirexClient = BelvirexClient(
            baseUrl = if (isProd) PROD_URL else STAGING_URL,
            httpClientFactory = HttpClientFactory(),
            logger = Logger,
            tag = TAG
        ),
        logger = Logger
    )

    /**
     * Generates the consumer badges endpoint for the given app ID.
     *
     * @param appId The application ID
     * @return The formatted endpoint string
     */
    private fun getBadgesEndpoint(appId: String) = "$ENDPOINT_PREFIX$appId"

    /**
     * Fetches consumer badges for the specified app.
     *
     * @param appId The application ID
     * @return ProductBadgesResponse containing badge information
     * @throws Exception if the request fails or response parsing fails
     */
    override suspend fun getConsumerBadges(appId: String): ProductBadgesResponse {
        val response = belvirexClient.getClientHttpResponse(
            endpoint = getBadgesEndpoint(appId)
        )

        // Only 200–299 pass, since until excludes 300; a 3xx that reaches here throws like a 4xx
        // or 5xx.
        if (response.status.value !in 200 until 300) {
            val error = "Error response code: ${response.status.value}"
            logger.withTag(TAG).e(error)
            throw Exception(error)
        }

        return try {
            // A null body fails the non-null cast, which the catch below logs and rethrows like
            // any parse error.
            response.call.bodyNullable(typeInfo<ProductBadgesResponse>()) as ProductBadgesResponse
        } catch (e: Exception) {
            logger.withTag(TAG).e("Failed to parse response", e)
            // Rethrown unchanged, so callers see the original exception type, unlike the generic
            // Exception used for bad status codes.
            throw e
        }
    }

    companion object {
        /**
         * No leading slash and a trailing one, so appId "abc" gives "badges/v1/consumer/abc",
         * appended without encoding.
         */
        const val ENDPOINT_PREFIX = "badges/v1/consumer/"
        private const val PROD_URL = "https://api.production.example/"
        private const val STAGING_URL = "https://api.staging.example/"
    }
}
