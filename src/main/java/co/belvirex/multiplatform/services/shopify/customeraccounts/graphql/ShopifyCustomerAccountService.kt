/*
 * Obtains a storefront customer access token by sending one GraphQL mutation to the Customer
 * Account API. The constructor builds a shop-specific endpoint URL, then extends the factory's
 * base Ktor client with JSON content negotiation and default request settings, so every call
 * carries that URL, the Authorization header and a JSON content type. getBuyerIdentityAccessToken
 * posts the mutation and logs and throws on a non-2xx status. Otherwise it deserializes the body
 * and returns the token, or null if it is absent.
 */
package co.belvirex.multiplatform.services.shopify.customeraccounts.graphql

import co.belvirex.multiplatform.network.HttpClientFactory
import co.belvirex.multiplatform.network.HttpClientFactoryInterface
import co.belvirex.multiplatform.serialization.applyDefaultOptions
import co.belvirex.multiplatform.services.shopify.customeraccounts.graphql.response.StorefrontCustomerAccessTokenCreateResponse
import co.belvirex.multiplatform.utils.TAG
import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * This class is designed to make requests to the `/customer/api` endpoint used by the Shopify
 * Customer Account API.
 *
 * [shopId] is used to build the base URL of this API.
 * [accessToken] is sent in the Authorization header of every request to this API.
 * [httpClientFactory] is used to create the instance of a base Ktor client to build on top of for this service.
 */
class ShopifyCustomerAccountService(
    shopId: String,
    private val accessToken: String,
    httpClientFactory: HttpClientFactoryInterface,
    private val logger: Logger,
) {
    /**
     * Convenience constructor that supplies a new HttpClientFactory and the global Kermit Logger.
     */
    constructor(
        shopId: String,
        accessToken: String
    ): this(shopId, accessToken, HttpClientFactory(), Logger)

    /**
     * The shop ID and the API version become path segments, so each service instance targets
     * exactly one shop.
     */
    private val baseUrl = "https://shopify.com/$shopId/account/customer/api/$GRAPHQL_VERSION/graphql"

    /**
     * config derives a new client from the factory's client, keeping its existing settings and
     * adding the ones below.
     */
    private val httpClient: HttpClient = httpClientFactory.client.config {
        install(ContentNegotiation) {
            json(
                Json {
                    applyDefaultOptions()
                }
            )
        }

        defaultRequest {
            url(baseUrl)
            // The token is sent as the raw header value, with no scheme prefix such as Bearer.
            headers.append(
                name = "Authorization",
                value = accessToken
            )
            contentType(ContentType.Application.Json)
        }
    }

    suspend fun getBuyerIdentityAccessToken(): String? {
        // Newlines are stripped because a raw newline inside a JSON string literal is invalid
        // JSON; the remaining spaces still separate the GraphQL tokens.
        val query = """
            {
                "query": "mutation storefrontCustomerAccessTokenCreate {
                  storefrontCustomerAccessTokenCreate {
                    customerAccessToken
                    userErrors {
                      field
                      message
                    }
                  }
                }"
            }
        """.trimIndent().replace("\n", "")

        val request = httpClient.request {
            // The string is sent as already-encoded JSON, and the JSON content type comes from
            // defaultRequest.
            setBody(query)
            method = HttpMethod.Post
        }

        val tag = TAG

        // The range accepts 200 through 299, so a status such as 401 is logged and raised as a
        // generic Exception.
        if (request.status.value !in 200..<300) {
            val message = "Error response code: ${request.status.value}"
            logger.withTag(tag).e(message)
            throw Exception(message)
        }

        // Parse failures are logged and then rethrown unchanged, so callers receive the original
        // exception.
        val responseBodyString = try {
            request.body<StorefrontCustomerAccessTokenCreateResponse>()
        } catch (e: Exception) {
            logger.withTag(tag).e("Failed to parse response", e)
            throw e
        }

        // Returns null if data, the mutation result or the token is missing; userErrors are never
        // inspected.
        return responseBodyString.data?.storefrontCustomerAccessTokenCreate?.customerAccessToken
    }

    companion object {
        private const val GRAPHQL_VERSION = "2024-04"
    }
}
