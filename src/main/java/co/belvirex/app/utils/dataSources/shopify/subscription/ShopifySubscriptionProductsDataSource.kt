/*
 * Decides whether Shopify subscription products are available and serves them on demand for one
 * app. init asks a cloud function which product ids have subscriptions and stores them in
 * productIds. fetchSubscriptionProduct answers only for those ids, loading each product once from
 * the Storefront API through getSubscriptionProduct and keeping it in subscriptionProducts. Both
 * collections are instance state, so init must run before any fetch, and calling init again
 * discards earlier results.
 */
package co.belvirex.app.utils.dataSources.shopify.subscription

import co.belvirex.app.models.recharge.RechargeIntegration
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductQueries
import co.belvirex.app.utils.dataSources.subscription.SubscriptionProductsDataSourceInterface
import co.belvirex.app.utils.extensions.shopify.toSubscriptionProduct
import co.belvirex.app.utils.helpers.ParseHelper
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.Storefront

/**
 * The helper defaults to the shared ShopifyHelper; passing another ShopifyHelperInterface changes
 * where the Storefront query is sent.
 */
class ShopifySubscriptionProductsDataSource(private val shopifyHelper: ShopifyHelperInterface = ShopifyHelper): SubscriptionProductsDataSourceInterface {
    private val subscriptionProducts = mutableMapOf<String, SubscriptionProduct>()
    private val productIds = mutableSetOf<String>()


    override fun isEnabled(): Boolean = Companion.isEnabled()

    override suspend fun init(applicationId: String) {
        productIds.clear()
        subscriptionProducts.clear()

        // Fetch the ids of products that have subscriptions
        val parameters = mapOf("appId" to applicationId)
        val response = ParseHelper
            .callFunctionInBackground("integrations_shopify_productsWithSubscriptions", parameters)
            as HashMap<String, Any>
        // Each entry's id value is turned into a string. If products is missing or is not a list,
        // the set stays empty and every later fetch returns null.
        productIds.addAll(
            (response["products"] as? List<Map<String, String>>)?.map { it["id"].toString() }
                ?: emptyList()
        )
    }

    override suspend fun fetchSubscriptionProduct(productId: String): SubscriptionProduct? {
        // Ids that init did not report are rejected without a network call.
        if (!productIds.contains(productId)) return null

        var subscriptionProduct = subscriptionProducts[productId]
        if (subscriptionProduct == null) {
            subscriptionProduct = try {
                getSubscriptionProduct(productId)
            } catch (e: NoSuchElementException) {
                return null
            }
            subscriptionProducts[productId] = subscriptionProduct
        }

        return subscriptionProduct
    }

    private suspend fun getSubscriptionProduct(id: String): SubscriptionProduct {
        val graphQLID = RawIdHelper.toProductId(id)
        val query = ProductQueries.queryForProductsWithSellingPlansFromIDs(listOf(graphQLID))
        val products = shopifyHelper
            .performQuery(query)
            .nodes
            ?.filterNotNull()
            ?.map { (it as Storefront.Product).toSubscriptionProduct() }
            .orEmpty()
        return products.first()
    }

    companion object {
        fun isEnabled(): Boolean {
            // True when an enabled Recharge integration uses Shopify checkout, or when the theme
            // option is true; a null themeOptions counts as false.
            return isRechargeNewConnector() || BelvirexConfiguration.themeOptions?.shopifySubscriptions == true
        }

        private fun isRechargeNewConnector(): Boolean {
            val rechargeIntegration = getRechargeIntegration()
            // We need to check if recharge is set up for shopify checkout in order to fetch subscription products
            return rechargeIntegration != null && rechargeIntegration.enabled
                    && getRechargeIntegration()?.rechargePlatform == RechargeIntegration.CheckoutPlatform.SHOPIFY
        }

        /**
         * The first integration from settings that is an enabled RechargeIntegration, or null if
         * there is none.
         */
        private fun getRechargeIntegration(): RechargeIntegration? =
            IntegrationHelper.getIntegrationsFromSettings().firstOrNull { installedIntegration ->
                installedIntegration is RechargeIntegration && installedIntegration.enabled
            } as? RechargeIntegration
    }
}
