/*
 * Runs a browser-based OAuth sign-in with PKCE against a shop's customer account endpoints, then
 * trades the resulting token for another through token exchange. A code verifier is created once
 * per instance. getAuthorizationUrl sends a challenge derived from that verifier, and
 * getAccessToken later proves it by sending the verifier itself. Both calls must therefore use the
 * same instance. exchangeAccessToken takes the access token from getAccessToken and posts a second
 * form to the same token endpoint.
 */
package co.belvirex.multiplatform.services.shopify.customeraccounts.authorization

import co.belvirex.multiplatform.network.HttpClientFactory
import co.belvirex.multiplatform.network.HttpClientFactoryInterface
import co.belvirex.multiplatform.network.BelvirexClient
import co.belvirex.multiplatform.serialization.applyDefaultOptions
import co.belvirex.multiplatform.services.shopify.customeraccounts.authorization.response.AccessTokenResponse
import co.belvirex.multiplatform.services.shopify.customeraccounts.authorization.response.ExchangeTokenResponse
import co.belvirex.multiplatform.utils.UuidGenerator
import co.belvirex.multiplatform.utils.UuidGeneratorInterface
import co.belvirex.multiplatform.utils.getTAG
import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.headers
import io.ktor.http.URLBuilder
import io.ktor.http.isSuccess
import io.ktor.http.parameters
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

class ShopifyCustomerAccountsAuthorizationService(
    shopId: String,
    internal val newCustomerAccountsClientId: String,
    private val requestOriginUrl: String,
    internal val redirectUri: String,
    httpClientFactory: HttpClientFactoryInterface,
    private val logger: Logger,
    private val shopifyCodeChallengeGenerator: CodeChallengeGeneratorInterface,
    private val uuidGenerator: UuidGeneratorInterface,
) {

    /**
     * Wires in the default HTTP client factory, logger, challenge generator and UUID generator, so
     * callers only supply shop and client settings.
     */
    constructor(
        shopId: String,
        newCustomerAccountsClientId: String,
        requestOriginUrl: String,
        redirectUri: String,
    ) : this(
        shopId,
        newCustomerAccountsClientId,
        requestOriginUrl,
        redirectUri,
        HttpClientFactory(),
        Logger,
        ShopifyCodeChallengeGenerator(),
        UuidGenerator(),
    )

    /**
     * Fixed for the life of the instance, so every authorization URL it builds carries a challenge
     * derived from this same verifier.
     */
    internal val verifier: String = shopifyCodeChallengeGenerator.generateCodeVerifier()
    internal val baseUrl = "https://shopify.com/$shopId/auth/oauth/"
    /**
     * Derived from the factory's client, adding JSON decoding for response bodies and making
     * baseUrl the default, so the relative TOKEN_ENDPOINT below resolves under it.
     */
    private val httpClient = httpClientFactory.client.config {
        install(ContentNegotiation) {
            json(Json {
                applyDefaultOptions()
            })
        }
        defaultRequest {
            url(baseUrl)
        }
    }

    fun getAuthorizationUrl(): String {
        // Built by plain string concatenation rather than through the client's defaultRequest,
        // because this URL is opened outside the HTTP client.
        val url = URLBuilder("$baseUrl$AUTHORIZE_ENDPOINT")
        url.parameters.apply {
            append(
                "scope",
                SCOPE
            )
            append(
                "client_id",
                newCustomerAccountsClientId
            )
            append(
                "response_type",
                AUTHORIZATION_URL_RESPONSE_TYPE
            )
            append(
                "redirect_uri",
                redirectUri
            )
            // A new UUID is made on each call and is not kept by this class, so nothing here
            // checks it against the state that comes back on the redirect.
            append(
                "state",
                uuidGenerator.getUUID()
            )
            // The S256 challenge is sent now, and the raw verifier is sent only later, in
            // getAccessToken.
            append(
                "code_challenge",
                shopifyCodeChallengeGenerator.generateCodeChallenge(
                    codeVerifier = verifier
                )
            )
            append(
                "code_challenge_method",
                AUTHORIZATION_URL_CODE_CHALLENGE_METHOD
            )
        }.build()
        return url.build().toString()
    }

    suspend fun getAccessToken(code: String): AccessTokenResponse {
        // Posts a form-encoded body to the relative "token" path, exchanging the redirect's
        // authorization code for tokens.
        val response = httpClient.submitForm(
            url = TOKEN_ENDPOINT,
            formParameters = parameters {
                append(
                    "grant_type",
                    TOKEN_GRANT_TYPE
                )
                append(
                    "code",
                    code
                )
                append(
                    "client_id",
                    newCustomerAccountsClientId
                )
                append(
                    "redirect_uri",
                    redirectUri
                )
                // Must be the same verifier whose challenge went into the authorization URL; a new
                // instance would send a different one.
                append(
                    "code_verifier",
                    verifier
                )
            }
        ) {
            // An Origin header is added to each token request, in this method and in
            // exchangeAccessToken.
            headers {
                append("Origin", requestOriginUrl)
            }
        }

        with(BelvirexClient) {
            // For any non-2xx status, only the status code is logged and put into a generic
            // Exception; the response body is never read.
            if (!response.status.isSuccess()) {
                val errorMessage = "Error response code: ${response.status.value}"
                logger.withTag(this@ShopifyCustomerAccountsAuthorizationService.getTAG()).e(errorMessage)
                throw Exception(errorMessage)
            }
            // A body that doesn't match AccessTokenResponse is logged and the same exception is
            // rethrown to the caller.
            return try {
                response.body()
            } catch (e: Exception) {
                logger.withTag(this@ShopifyCustomerAccountsAuthorizationService.getTAG()).e("Failed to parse response", e)
                throw e
            }
        }
    }

    /**
     * Uses the standard token-exchange grant: the access token from getAccessToken is sent as
     * subject_token and traded for a token aimed at EXCHANGE_AUDIENCE.
     */
    suspend fun exchangeAccessToken(accessToken: String): ExchangeTokenResponse {
        val response = httpClient.submitForm(
            url = TOKEN_ENDPOINT,
            formParameters = parameters {
                append(
                    "grant_type",
                    EXCHANGE_GRANT_TYPE
                )
                append(
                    "client_id",
                    newCustomerAccountsClientId
                )
                append(
                    "audience",
                    EXCHANGE_AUDIENCE
                )
                append(
                    "subject_token",
                    accessToken
                )
                append(
                    "subject_token_type",
                    EXCHANGE_TOKEN_TYPE
                )
                // The same SCOPE string as the authorization URL, here sent under the key
                // "scopes".
                append(
                    "scopes",
                    SCOPE
                )
            }
        ) {
            headers {
                append("Origin", requestOriginUrl)
            }
        }

        with(BelvirexClient) {
            if (!response.status.isSuccess()) {
                val errorMessage = "Error response code: ${response.status.value}"
                logger.withTag(this@ShopifyCustomerAccountsAuthorizationService.getTAG()).e(errorMessage)
                throw Exception(errorMessage)
            }
            return try {
                response.body()
            } catch (e: Exception) {
                logger.withTag(this@ShopifyCustomerAccountsAuthorizationService.getTAG()).e("Failed to parse response", e)
                throw e
            }
        }
    }

    companion object {

        /**
         * Public, and shared by the authorization URL and the token exchange request.
         */
        const val SCOPE = "openid email https://api.customers.com/auth/customer.graphql"
        private const val AUTHORIZATION_URL_RESPONSE_TYPE = "code"
        /**
         * Tells the server that code_challenge was derived from the verifier with SHA-256, not
         * sent as plain text.
         */
        private const val AUTHORIZATION_URL_CODE_CHALLENGE_METHOD = "S256"
        private const val AUTHORIZE_ENDPOINT = "authorize"
        private const val TOKEN_ENDPOINT = "token"
        private const val TOKEN_GRANT_TYPE = "authorization_code"
        private const val EXCHANGE_TOKEN_TYPE = "urn:ietf:params:oauth:token-type:access_token"
        private const val EXCHANGE_GRANT_TYPE = "urn:ietf:params:oauth:grant-type:token-exchange"
        private const val EXCHANGE_AUDIENCE = "<EXCHANGE_AUDIENCE_ID>"
    }
}
