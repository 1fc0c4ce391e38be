/*
 * Sends GET, POST and PUT requests against a base URL and turns failures into logged exceptions.
 * Each request method gets a client from getClient, which derives it from the factory's client
 * with JSON content negotiation, a default URL and default headers. The polymorphic defaults in
 * that JSON setup map unrecognized page and component types to unknown placeholders. The request
 * methods execute the call and return the raw HttpResponse. Callers then pass it to
 * getHttpResponseBody or throwExceptionIfError, which reject non-2xx status codes before the body
 * is read.
 */
package co.belvirex.multiplatform.network

import co.belvirex.multiplatform.platform
import co.belvirex.multiplatform.models.components.Component
import co.belvirex.multiplatform.models.components.UnknownComponent
import co.belvirex.multiplatform.models.pages.PageResponse
import co.belvirex.multiplatform.models.pages.Pages
import co.belvirex.multiplatform.serialization.applyDefaultOptions
import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.content.OutgoingContent
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * baseUrl becomes the default URL of every request, so endpoints are resolved against it.
 * extraHeaders are added on every request after the JSON headers.
 */
public class BelvirexClient(
    internal val baseUrl: String,
    private val httpClientFactory: HttpClientFactoryInterface,
    private val logger: Logger,
    private val tag: String,
    internal val extraHeaders: Map<String, String> = emptyMap()
) : BelvirexClientInterface {

    override suspend fun getClientHttpResponse(
        endpoint: String,
        parameters: Map<String, Any>
    ): HttpResponse {
        try {
            // getClient builds a freshly configured client on each call, and nothing is cached
            // between requests.
            val client = getClient()

            val requestBuilder = HttpRequestBuilder().apply {
                url(endpoint)

                // Each entry is appended as a query parameter using the string form of its value.
                // An empty map leaves the URL without a query.
                if (parameters.isNotEmpty()) {
                    parameters.forEach { (key, value) ->
                        parameter(key, value)
                    }
                }

                method = HttpMethod.Get
            }

            // The response comes back without any status check here, so an error status does not
            // throw. Validation is left to throwExceptionIfError or getHttpResponseBody.
            val httpResponse = HttpStatement(requestBuilder, client).execute()
            return httpResponse
        } catch (e: Exception) {
            // Any failure while building or sending the request is logged under this instance's
            // tag. It is then rethrown unchanged, so callers still see the original exception
            // type.
            logger.withTag(tag).e("GET request failed", e)
            throw e
        }
    }


    override suspend fun postClientHttpResponse(
        endpoint: String,
        body: Any?
    ): HttpResponse {

        try {
            val client = getClient()

            val requestBuilder = HttpRequestBuilder().apply {
                url(endpoint)

                if (body == null) {
                    // The cast to Any? makes the reified setBody record a nullable Any type for
                    // the empty body.
                    setBody(null as Any?)
                } else {
                    when (body) {
                        is OutgoingContent -> setBody(body)
                        else -> setBody(body)
                    }
                }

                // POST sets no content type of its own and relies on the JSON content type applied
                // by the default request.
                method = HttpMethod.Post
            }

            val httpResponse = HttpStatement(requestBuilder, client).execute()
            return httpResponse
        } catch (e: Exception) {
            logger.withTag(tag).e("POST request failed", e)
            throw e
        }
    }

    override suspend fun putClientHttpResponse(
        endpoint: String,
        body: Any?
    ): HttpResponse {

        try {
            val client = getClient()

            val requestBuilder = HttpRequestBuilder().apply {
                url(endpoint)

                if (body == null) {
                    setBody(null as Any?)
                } else {
                    when (body) {
                        is OutgoingContent -> setBody(body)
                        else -> setBody(body)
                    }
                }

                // PUT sets the JSON content type explicitly on top of the default request's
                // headers.
                contentType(ContentType.Application.Json)
                method = HttpMethod.Put
            }

            val httpResponse = HttpStatement(requestBuilder, client).execute()
            return httpResponse
        } catch (e: Exception) {
            logger.withTag(tag).e("PUT request failed", e)
            throw e
        }
    }

    public companion object {
        /**
         * Applies the JSON request headers to a default request builder.
         */
        public fun buildJsonRequestHeaders(builder: DefaultRequest.DefaultRequestBuilder) {
            // Accept-Language joins the platform language and country with a hyphen, so "en" and
            // "US" give "en-US".
            val platform = platform
            builder.apply {
                header(
                    RequestHeaderKeys.ACCEPT_LANGUAGE,
                    "${platform.language}-${platform.country}"
                )
                // The JSON content type is set twice: once as a raw header here, and again through
                // contentType below.
                header(RequestHeaderKeys.CONTENT_TYPE_HEADER, RequestHeaderValues.APPLICATION_JSON)
                header(RequestHeaderKeys.USER_AGENT_HEADER, platform.name)
                contentType(ContentType.Application.Json)
            }
        }

        /**
         * Extension function to deserialize the HTTP response body after validating the status code.
         *
         * 1. Validates HTTP status code (must be 2xx)
         * 2. Deserializes the response body
         *
         * ## Usage
         * ```kotlin
         * suspend fun getPages(): Result<Pages> {
         *     return try {
         *         val response = client.getClientHttpResponse(endpoint, parameters)
         *         val pages = response.getHttpResponseBody<Pages>(TAG, logger)
         *         Result.success(pages)
         *     } catch (e: Exception) {
         *         Result.failure(e)
         *     }
         * }
         * ```
         *
         * @param T The expected type of the response body
         * @param tag Logger tag for error reporting
         * @param logger Logger instance for error reporting
         * @return Deserialized response body
         * @throws Exception if status code indicates failure or deserialization fails
         */
        public suspend inline fun <reified T> HttpResponse.getHttpResponseBody(
            tag: String,
            logger: Logger
        ): T {
            // Check status code first
            if (status.value !in 200..299) {
                // The range 200..299 is inclusive, so a 204 passes, while a 304 throws with the
                // message "Error response code: 304".
                val errorMessage = "Error response code: ${status.value}"
                logger.withTag(tag).e(errorMessage)
                throw Exception(errorMessage)
            }

            // Deserialize response body
            return try {
                // The body is decoded by the ContentNegotiation setup from getClient, so unknown
                // polymorphic types fall back to their placeholders instead of failing.
                call.body<T>()
            } catch (e: Exception) {
                // A parse failure is logged with its cause and rethrown unchanged.
                logger.withTag(tag).e("Failed to parse response", e)
                throw e
            }
        }

        /**
         * Logs and throws when [response] has no 2xx status code; otherwise returns it.
         */
        public fun throwExceptionIfError(tag: String, logger: Logger, response: HttpResponse): HttpResponse {
            // This is the same status rule as getHttpResponseBody, but the body is left unread so
            // the caller can still consume it.
            if (response.status.value !in 200..299) {
                val errorMessage = "Error response code: ${response.status.value}"
                logger.withTag(tag).e(errorMessage)
                throw Exception(errorMessage)
            }
            return response
        }
    }

    public object RequestHeaderKeys {
        public const val CONTENT_TYPE_HEADER: String = "Content-Type"
        public const val USER_AGENT_HEADER: String = "User-Agent"
        public const val ACCEPT_LANGUAGE: String = "Accept-Language"
        public const val APPLICATION_ID_HEADER: String = "app-id"
    }

    public object RequestHeaderValues {
        public const val APPLICATION_JSON: String = "application/json"
    }

    private fun getClient(): HttpClient {
        val baseClient = httpClientFactory.client
        // config returns a new client that copies the base client's configuration and adds the
        // plugins and defaults below.
        return baseClient.config {
            install(ContentNegotiation) {
                json(
                    Json {
                        applyDefaultOptions()
                        serializersModule = SerializersModule {
                            polymorphic(PageResponse::class) {
                                // A page discriminator with no registered serializer decodes as
                                // Pages.UnknownPage instead of aborting the whole response. The
                                // class name passed in is ignored.
                                defaultDeserializer { className ->
                                    Pages.UnknownPage.serializer()
                                }
                            }
                            // The same fallback applies to components: any unregistered component
                            // type decodes as UnknownComponent.
                            polymorphic(Component::class) {
                                defaultDeserializer { className ->
                                    UnknownComponent.serializer()
                                }
                            }
                        }
                    }
                )
            }
            // The defaults are applied to every request this client sends. Extra headers are
            // appended after the JSON headers, so a key that is already set ends up carrying both
            // values.
            defaultRequest {
                url(baseUrl)
                buildJsonRequestHeaders(this)
                extraHeaders.forEach { (key, value) ->
                    header(key, value)
                }
            }
        }
    }

}
