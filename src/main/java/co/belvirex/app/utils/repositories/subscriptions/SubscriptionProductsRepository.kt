/*
 * Chooses one subscription-product backend lazily, preferring Shopify over Recharge, and forwards
 * initialisation and product lookups to it. Every public member goes through getDataSource, which
 * picks the backend on first use and caches it in a private field. init switches to the IO
 * dispatcher and passes the current app id to the backend. Both init and getSubscriptionProduct
 * log exceptions instead of rethrowing them.
 */
package co.belvirex.app.utils.repositories.subscriptions

import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.utils.dataSources.recharge.RechargeSubscriptionProductsDataSource
import co.belvirex.app.utils.dataSources.shopify.subscription.ShopifySubscriptionProductsDataSource
import co.belvirex.app.utils.dataSources.subscription.SubscriptionProductsDataSourceInterface
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.commondomain.utils.LogHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SubscriptionProductsRepository: SubscriptionProductsRepositoryInterface {

    /**
     * Stays null until some backend is enabled; a null from setDataSource is not cached, so
     * selection is retried on every later call.
     */
    private var dataSource: SubscriptionProductsDataSourceInterface? = null
    private var ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    override fun isEnabled(): Boolean {
        return getDataSource() != null
    }

    /**
     * False when no backend is enabled, and also when the Recharge source was chosen.
     */
    override val supportsShopifySubscriptions: Boolean
        get() = isEnabled() && getDataSource() is ShopifySubscriptionProductsDataSource

    override suspend fun init() {
        return withContext(ioDispatcher) {
            try {
                if (isEnabled()) {
                    getDataSource()?.init(AppSwitchRepository().getCurrentAppId())
                }
            } catch (e: Exception) {
                LogHelper.logError("SubscriptionProductsRepository.init", e.message)
            }
        }
    }

    /**
     * Runs on the caller's dispatcher, unlike init; it returns null both when no backend is
     * enabled and when the fetch throws.
     */
    override suspend fun getSubscriptionProduct(productRawId: String): SubscriptionProduct? {
        return try {
            getDataSource()?.fetchSubscriptionProduct(productRawId)
        } catch (e: Exception) {
            LogHelper.logError("getSubscriptionProductById", e.message)
            null
        }
    }

    /**
     * Once a source is cached it is kept for the object's lifetime, even if the backends' enabled
     * flags change later.
     */
    private fun getDataSource(): SubscriptionProductsDataSourceInterface? {
        if (dataSource == null) dataSource = setDataSource()
        return dataSource
    }

    // Shopify subscriptions take precedence over Recharge when both are enabled
    private fun setDataSource(): SubscriptionProductsDataSourceInterface? {
        return if (ShopifySubscriptionProductsDataSource.isEnabled()){
            ShopifySubscriptionProductsDataSource()
        } else if (RechargeSubscriptionProductsDataSource.isEnabled) {
            RechargeSubscriptionProductsDataSource()
        } else null

    }
}
