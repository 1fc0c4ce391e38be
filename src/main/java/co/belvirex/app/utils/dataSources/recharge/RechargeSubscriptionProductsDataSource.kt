/*
 * Loads a Recharge app's subscription products through a Parse cloud function, caches them in
 * memory keyed by product id, and answers later lookups from that cache. `init` must run first,
 * because `fetchSubscriptionProduct` only reads the map and returns null for anything not loaded.
 * Whether the source is active is read from the integration settings on each check.
 */
package co.belvirex.app.utils.dataSources.recharge

import co.belvirex.app.models.recharge.LegacyRechargeProduct
import co.belvirex.app.models.recharge.RechargeIntegration
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.utils.dataSources.subscription.SubscriptionProductsDataSourceInterface
import co.belvirex.app.utils.helpers.ParseHelper

class RechargeSubscriptionProductsDataSource(
    private val parseHelper: ParseHelper = ParseHelper,
) : SubscriptionProductsDataSourceInterface {

    companion object {
        /**
         * Returns the first Recharge integration whose `enabled` is true, or null when the
         * settings list is null or nothing matches.
         */
        private fun getIntegration(): RechargeIntegration? {
            return IntegrationHelper.getIntegrationsFromSettings()
                ?.filterIsInstance<RechargeIntegration>()
                ?.find { it.enabled == true }
        }

        /**
         * True only for an enabled integration on the RECHARGE platform; the settings are looked
         * up twice per read.
         */
        val isEnabled: Boolean
            get() = getIntegration()?.enabled == true &&
                    getIntegration()?.rechargePlatform == RechargeIntegration.CheckoutPlatform.RECHARGE
    }
    /**
     * Filled by `init` and read by `fetchSubscriptionProduct`; each `init` replaces the whole
     * contents.
     */
    private val subscriptionProducts: MutableMap<String, SubscriptionProduct> = mutableMapOf()

    override fun isEnabled(): Boolean {
        return RechargeSubscriptionProductsDataSource.isEnabled
    }

    override suspend fun init(applicationId: String) {
        // The cache is cleared before the fetch, so if the fetch throws, the map stays empty
        // rather than keeping old products.
        this.subscriptionProducts.clear()
        this.subscriptionProducts.putAll(this.fetchSubscriptionProducts(applicationId).map {
            // A product with a null id is stored under the empty string, and for duplicate ids the
            // last product wins.
            Pair(it.id ?: "", it)
        })
    }

    override suspend fun fetchSubscriptionProduct(productId: String): SubscriptionProduct? {
        return this.subscriptionProducts[productId]
    }

    private suspend fun fetchSubscriptionProducts(applicationId: String): List<SubscriptionProduct> {
        val params: Map<String, String> = mapOf("appId" to applicationId)

        val result = parseHelper.callFunctionInBackground(
            "integrations_recharge_getProducts",
            params
        )
        // This cast throws if the function result is not a HashMap; a missing or non-list
        // "products" entry yields an empty list instead.
        val response = result as HashMap<*, *>
        val productsArray = response.get("products") as? List<*>
        val products = productsArray?.map {
            // Each element is cast to a map without a check before being deserialized into a
            // product.
            LegacyRechargeProduct.deserialize(it as HashMap<String, Any?>)
        } ?: emptyList()

        return products
    }
}
