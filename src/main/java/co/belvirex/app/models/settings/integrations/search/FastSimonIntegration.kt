/*
 * Supplies Fast Simon search settings. The domain and store id that Gson fills from the JSON take
 * priority, and the untyped integration fields of the same names serve as a fallback. The base URL
 * and the source tag are computed on every access from the store and feature flag repositories, so
 * they follow the current flags and not the stored JSON.
 */
package co.belvirex.app.models.settings.integrations.search

import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationValues
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FastSimonIntegration(
    @Expose @SerializedName("domain") private val storedDomain: String?,
    @Expose @SerializedName("storeId") private val storedStoreId: String?
) : Integration() {

    private val legacyDomain: String?
        get() = getFieldAsString("domain")

    private val legacyStoreId: String?
        get() = getFieldAsString("storeId")

    // Falls back to the untyped integration fields when the typed value is absent
    val domain: String?
        get() = storedDomain ?: legacyDomain

    val storeId: String?
        get() = storedStoreId ?: legacyStoreId

    /**
     * Uses the constant URL in place of the shared Fast Simon URL only while the store repository
     * flag is true.
     */
    val baseUrl: String
        get() = if (ShopifyStoreRepository.isFashionNovaProd) {
            FASHION_NOVA_FAST_SIMON_URL
        } else {
            IntegrationValues.FAST_SIMON.url
        }

    fun shouldForceFastSimonOrdering(): Boolean = FeatureFlagRepository.isFastSimonProductOrderingEnabled()

    /**
     * Null whenever the flag is off, so no source is sent.
     */
    val source: String?
        get() = if (FeatureFlagRepository.isBelvirexSourceFastSimonEnabled()) SOURCE_BELVIREX else null

    companion object {
        const val FASHION_NOVA_FAST_SIMON_URL = "https://premium-search.example/"
        const val SOURCE_BELVIREX = "belvirex"
    }
}
