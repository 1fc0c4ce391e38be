package co.belvirex.app.utils.repositories.appstartup

import co.belvirex.app.utils.helpers.RetrofitHelper

/**
 * Repository for fetching configuration from the CDN
 */
class BelvirexCDNRepository(private val retrofitHelper: RetrofitHelper = RetrofitHelper) {

    /**
     * The client is built on first use and reused by every later call.
     */
    private val client by lazy {
        retrofitHelper.createClient(
            CDN_BASE_URL,
            null,
            "X-Authorization",
            emptyList()
        ).create(BelvirexCDNService::class.java)
    }

    /**
     * Fetch the Shopify CDN URL from the CDN network configuration
     * @return The Shopify CDN URL
     */
    suspend fun getShopifyCDNUrl(): String? {
        // Request or parse errors propagate to the caller. Null means the response has no
        // shopifyCDN value.
        val response = client.network()
        return response.network.shopifyCDN
    }

    companion object {
        private const val CDN_BASE_URL = "https://cdn.shopapp.example/"
    }
}
