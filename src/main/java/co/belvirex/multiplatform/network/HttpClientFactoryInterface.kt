package co.belvirex.multiplatform.network

import io.ktor.client.HttpClient

/**
 * Supplies a configured [HttpClient].
 */
interface HttpClientFactoryInterface {
    /**
     * Implementations may return a new client on each read, as HttpClientFactory does.
     */
    val client: HttpClient
}
