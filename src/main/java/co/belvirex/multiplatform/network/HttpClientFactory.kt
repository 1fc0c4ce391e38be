package co.belvirex.multiplatform.network

import io.ktor.client.HttpClient

/**
 * Default [HttpClientFactoryInterface] implementation backed by platform-specific Ktor engines.
 * Each access builds a new client.
 */
class HttpClientFactory : HttpClientFactoryInterface {
    /**
     * Every read builds a new client, so keep one reference and close it.
     */
    override val client: HttpClient
        get() = provideKtorClient()
}
