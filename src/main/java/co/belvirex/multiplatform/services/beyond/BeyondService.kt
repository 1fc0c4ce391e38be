/*
 * Wraps two JSON POST endpoints: one returns search suggestions and the other returns full search
 * results. Both calls share one HttpClient, derived from the injected factory's client and
 * configured once at construction with JSON content negotiation and default request headers. Each
 * method posts a serialized request, accepts only a 2xx status and decodes the body into its
 * response model. Parse failures are logged under the caller's tag and rethrown unchanged, while
 * any other status is logged and turned into a plain Exception carrying the code.
 */
package co.belvirex.multiplatform.services.beyond

import co.belvirex.multiplatform.network.HttpClientFactory
import co.belvirex.multiplatform.network.HttpClientFactoryInterface
import co.belvirex.multiplatform.network.BelvirexClient
import co.belvirex.multiplatform.serialization.applyDefaultOptions
import co.belvirex.multiplatform.services.beyond.models.SearchRequest
import co.belvirex.multiplatform.services.beyond.models.SearchResponse
import co.belvirex.multiplatform.services.beyond.models.SearchSuggestionRequest
import co.belvirex.multiplatform.services.beyond.models.SearchSuggestionResponse
import co.belvirex.multiplatform.services.beyond.models.Suggestion
import co.belvirex.multiplatform.utils.getTAG
import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.serialization.json.Json

public class BeyondService(
    private val suggestionsEndpoint: String,
    private val searchEndpoint: String,
    public val deviceType: String,
    httpClientFactory: HttpClientFactoryInterface,
    private val logger: Logger
) {

    /**
     * Ktor's config builds a new client from the factory's client with these plugins added,
     * leaving the factory's client itself unchanged.
     */
    private val httpClient: HttpClient = httpClientFactory.client.config {
        install(ContentNegotiation) {
            json(
                Json {
                    applyDefaultOptions()
                    // With encodeDefaults on, properties that still hold their default values are
                    // written into the request JSON instead of being omitted.
                    encodeDefaults = true
                }
            )
        }
        defaultRequest {
            // Runs for every request this client sends, passing the request builder to
            // BelvirexClient.buildJsonRequestHeaders.
            BelvirexClient.buildJsonRequestHeaders(this)
        }
    }

    /**
     * Supplies a new HttpClientFactory and Kermit's global Logger, so callers only give the
     * endpoints and the device type.
     */
    public constructor(
        suggestionsEndpoint: String,
        searchEndpoint: String,
        deviceType: String,
    ) : this(
        suggestionsEndpoint = suggestionsEndpoint,
        searchEndpoint = searchEndpoint,
        deviceType = deviceType,
        httpClientFactory = HttpClientFactory(),
        logger = Logger,
    )

    /**
     * Retrieves search suggestions based on the provided search term.
     *
     * @param searchTerm The search term to retrieve suggestions for.
     * @return A list of [Suggestion] objects; throws if the request fails or the response cannot be parsed.
     */
    public suspend fun suggestions(searchTerm: String): ImmutableList<Suggestion> {
        val response = httpClient.post(suggestionsEndpoint) {
            contentType(ContentType.Application.Json)
            setBody(
                SearchSuggestionRequest(
                    deviceType = deviceType,
                    num_results = 8,
                    search_term = searchTerm
                )
            )
        }
        val tag = getTAG()
        // Any status from 200 through 299 counts as success, so a 204 still goes on to decoding,
        // while a 404 reaches the else branch with the message "Error response code: 404".
        return when (response.status.value) {
            in 200..299 -> {
                val searchSuggestionResponse = try {
                    response.body<SearchSuggestionResponse>()
                } catch (exception: Exception) {
                    logger.withTag(tag).e("Failed to parse response", exception)
                    throw exception
                }
                // Copied into a persistent list to satisfy the ImmutableList return type.
                searchSuggestionResponse.suggestions.toPersistentList()
            }
            else -> {
                val message = "Error response code: ${response.status.value}"
                logger.withTag(tag).e(message)
                throw Exception(message)
            }
        }
    }

    /**
     * Runs a search; throws if the request fails or the response cannot be parsed.
     */
    public suspend fun search(searchRequest: SearchRequest?): SearchResponse {
        val response = httpClient.post(searchEndpoint) {
            contentType(ContentType.Application.Json)
            setBody(searchRequest)
        }
        val tag = getTAG()
        // Status handling matches suggestions, except that the decoded SearchResponse is returned
        // whole instead of one field of it.
        return when (response.status.value) {
            in 200..299 -> {
                try {
                    response.body<SearchResponse>()
                } catch (exception: Exception) {
                    logger.withTag(tag).e("Failed to parse response", exception)
                    throw exception
                }
            }
            else -> {
                val message = "Error response code: ${response.status.value}"
                logger.withTag(tag).e(message)
                throw Exception(message)
            }
        }
    }
}
