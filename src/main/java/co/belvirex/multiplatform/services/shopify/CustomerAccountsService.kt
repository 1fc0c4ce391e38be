package co.belvirex.multiplatform.services.shopify

import co.belvirex.multiplatform.network.HttpClientFactory
import co.belvirex.multiplatform.network.HttpClientFactoryInterface
import co.belvirex.multiplatform.services.shopify.customer.models.GetCustomerInformationQuery
import co.belvirex.multiplatform.services.shopify.customer.models.type.HasMetafieldsIdentifier
import co.touchlab.kermit.Logger
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.Url
import io.ktor.http.contentType
import okio.Buffer

/**
 * `CustomerAccountsService` is a client for the Shopify Storefront API responsible for executing queries against
 * the Customer Accounts section of the API. This service allows for retrieving customer data using specific
 * query operations.
 *
 * This class communicates with a remote API endpoint using HTTP requests to interact with the Shopify GraphQL API.
 *
 * @param remoteUrl The URL of the remote Shopify Customer Accounts API endpoint.
 * @param httpClientFactory The factory used to create the HTTP client for making requests.
 * @param logger The logger used for logging messages, warnings, and errors.
 */
class CustomerAccountsService(
    private val remoteUrl: String,
    httpClientFactory: HttpClientFactoryInterface,
    private val logger: Logger
) {
    /**
     * Obtained once here; every request from this instance shares this client.
     */
    private val httpClient: HttpClient = httpClientFactory.client

    /**
     * Convenience constructor [CustomerAccountsService] that accepts only a [remoteUrl] and uses a default
     * [HttpClientFactory] and logger.
     *
     * @param remoteUrl The URL of the remote Shopify Customer Accounts API endpoint.
     */
    constructor(
        remoteUrl: String
    ) : this(
        remoteUrl = remoteUrl,
        httpClientFactory = HttpClientFactory(),
        logger = Logger
    )

    /**
     * Retrieves information about the current customer.
     *
     * @param accessToken The access token for the customer.
     * @param includeTags A flag indicating whether to include tags in the response.
     * @param metaFieldIdentifiers A list of metafield identifiers to include in the response.
     *
     * @return A [GetCustomerInformationQuery.Data] object containing the customer information, or `null` on failure.
     */
    suspend fun customer(
        accessToken: String,
        includeTags: Boolean,
        metaFieldIdentifiers: List<HasMetafieldsIdentifier>
    ): GetCustomerInformationQuery.Data? = request(
        operation = GetCustomerInformationQuery(
            addressesFirst = Optional.present(1),
            ordersFirst = Optional.present(1),
            includeTags = includeTags,
            metaFieldIdentifiers = metaFieldIdentifiers
        ),
        accessToken = accessToken
    )

    /**
     * Executes a generic query against the Shopify Customer Accounts API.
     *
     * @param operation The `Operation` representing the GraphQL query to be executed.
     * @param accessToken The access token for the customer.
     *
     * @return The data extracted from the API response, or `null` if the operation fails or returns invalid data.
     */
    private suspend fun <D : Operation.Data> request(operation: Operation<D>, accessToken: String): D? {
        // Transport failures such as timeouts are rethrown, whereas bad status codes and
        // unreadable bodies below return null.
        val response = try {
            httpClient.post(Url(remoteUrl)) {
                // The token is the whole header value; no scheme prefix such as Bearer is added
                // here.
                headers { set(HttpHeaders.Authorization, accessToken) }
                contentType(ContentType.Application.Json)
                setBody(
                    Buffer().apply {
                        // Serialises the operation's GraphQL request JSON into the buffer;
                        // readUtf8 then drains it into the string body.
                        operation.composeJsonRequest(jsonWriter = BufferedSinkJsonWriter(sink = this))
                    }.readUtf8()
                )
            }
        } catch (e: Exception) {
            logger.withTag(TAG).e("request failed", e)
            throw e
        }
        when (response.status.value) {
            in 200 until 300 -> {
                val responseBody = try {
                    response.bodyAsText()
                } catch (e: Exception) {
                    logger.withTag(TAG).e("failed to parse response", e)
                    // A failed read becomes null, and the elvis below then returns null for the
                    // whole request.
                    null
                } ?: return null
                try {
                    val data = operation.parseJsonResponse(responseBody)
                    // GraphQL errors arrive with a 2xx status; they are only logged, and any
                    // partial data is still returned.
                    if (data.hasErrors()) logger.withTag(TAG).e("response contained errors : ${data.errors?.map { it.message }}")
                    // Null data is only logged and returned as null, matching the other failure
                    // paths.
                    if (data.data == null) logger.withTag(TAG).e("response data is null")
                    return data.data
                } catch (e: Exception) {
                    // Malformed JSON lands here and is reported as null, not rethrown.
                    logger.withTag(TAG).e("failed to parse response", e)
                    return null
                }
            }

            else -> {
                // Non-2xx statuses return null rather than throwing; the status code reaches only
                // the log.
                logger.withTag(TAG).e("error response code: ${response.status.value}")
                return null
            }
        }
    }

    companion object {
        private const val TAG = "CustomerAccountsService"
    }
}
