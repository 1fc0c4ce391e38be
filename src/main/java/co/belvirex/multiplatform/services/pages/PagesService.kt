package co.belvirex.multiplatform.services.pages

import co.belvirex.multiplatform.models.pages.PageResponse
import co.belvirex.multiplatform.network.HttpClientFactory
import co.belvirex.multiplatform.network.BelvirexClient
import co.belvirex.multiplatform.network.BelvirexClientInterface
import co.belvirex.multiplatform.utils.TAG
import co.touchlab.kermit.Logger
import io.ktor.client.call.body
import io.ktor.http.isSuccess

/**
 * Service for fetching page data from the Belvirex API.
 * Uses dependency injection for the BelvirexClient.
 */
class PagesService(
    private val belvirexClient: BelvirexClientInterface,
    private val logger: Logger
) {

    /**
     * Convenience constructor for simple use cases.
     * Creates a BelvirexClient internally with default configuration.
     *
     * @param baseUrl The base URL for the Belvirex API
     */
    constructor(baseUrl: String) : this(
        BelvirexClient(
            baseUrl = baseUrl,
            httpClientFactory = HttpClientFactory(),
            logger = Logger,
            tag = TAG
        ),
        Logger
    )

    /**
     * Fetches a page by its ID.
     *
     * @param appId The Belvirex app ID
     * @param pageId The page ID to fetch
     * @return PageResponse containing the page data
     * @throws Exception if the request fails or response cannot be parsed
     */
    suspend fun fetchPage(appId: String, pageId: String): PageResponse {
        // Neither ID is escaped, so a "/" in appId or pageId adds extra path segments.
        val endpoint = "${getPagesEndpoint(appId)}/$pageId"
        val response = belvirexClient.getClientHttpResponse(endpoint = endpoint)

        val tag = TAG

        // Any non-2xx status fails here, so an error body is never decoded as a page.
        if (!response.status.isSuccess()) {
            val error = "Error response code: ${response.status.value}"
            logger.withTag(tag).e(error)
            throw Exception(error)
        }

        // Parse failures are logged and then rethrown unchanged, so callers still see the original
        // exception type.
        return try {
            response.body<PageResponse>()
        } catch (e: Exception) {
            val error = "Failed to parse response"
            logger.withTag(tag).e(error, e)
            throw e
        }
    }

    /**
     * Fetches pages by type.
     *
     * @param appId The Belvirex app ID
     * @param pageType The page type to filter by
     * @return List of PageResponse containing all pages of the specified type
     * @throws Exception if the request fails or response cannot be parsed
     */
    suspend fun fetchPagesByType(appId: String, pageType: String): List<PageResponse> {
        val endpoint = getPagesEndpoint(appId)
        // The page type is passed under the "type" parameter key, not as a path segment, so it
        // uses the same collection endpoint.
        val parameters = mapOf(PARAMETER_KEY_TYPE to pageType)
        val response = belvirexClient.getClientHttpResponse(endpoint = endpoint, parameters = parameters)

        val tag = TAG

        if (!response.status.isSuccess()) {
            val error = "Error response code: ${response.status.value}"
            logger.withTag(tag).e(error)
            throw Exception(error)
        }

        return try {
            // The response must be a JSON array. An empty array yields an empty list, not an
            // error.
            response.body<List<PageResponse>>()
        } catch (e: Exception) {
            val error = "Failed to parse response"
            logger.withTag(tag).e(error, e)
            throw e
        }
    }

    /**
     * Gets the pages endpoint for the given app ID.
     *
     * @param appId The Belvirex app ID
     * @return The formatted endpoint string
     */
    private fun getPagesEndpoint(appId: String): String {
        // For example, appId "abc" gives "v1/apps/abc/pages". There is no leading slash, so the
        // path is resolved by the client against its base URL.
        return "$ENDPOINT_PREFIX$appId$ENDPOINT_SUFFIX"
    }

    companion object {
        const val ENDPOINT_PREFIX = "v1/apps/"
        const val ENDPOINT_SUFFIX = "/pages"
        const val PARAMETER_KEY_TYPE = "type"
    }
}
