package co.belvirex.multiplatform.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android

/**
 * Configures the Ktor Android HTTP client with 100-second connect and socket timeouts.
 */
fun provideKtorClient(): HttpClient = HttpClient(Android) {
    engine {
        // Both timeouts are in milliseconds, so 100_000 means 100 seconds.
        connectTimeout = 100_000
        socketTimeout = 100_000
    }
}
