/*
 * Sets up the Shopify client from the shared app configuration, then fetches the shop, stores it
 * back on that configuration and passes the shop's currency to analytics before loading the user.
 * init only pulls the application context out and hands it to configureShopify.
 */
package co.belvirex.app.initializers

import android.app.Application
import android.content.Context

import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.repositories.shop.ShopRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface

/**
 * Every collaborator has a default, so callers can construct this with no arguments or substitute
 * any single dependency.
 */
class ShopifyInitializer(
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    private val shopRepository: ShopRepository = ShopRepository(),
    private val shopifyHelper: ShopifyHelperInterface = ShopifyHelper,
    private val shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository,
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val userRepository: UserRepositoryInterface = UserRepository,
) {
    suspend fun init(application: Application) {
        val applicationContext = application.applicationContext
        configureShopify(applicationContext)
    }

    private suspend fun configureShopify(context: Context) {
        // With no app configuration the method returns quietly: no client, no shop and no user
        // load.
        val app = belvirexConfiguration.app ?: return
        // A null store domain or API key throws before the client is set up.
        val storeDomain = shopifyStoreRepository.storeDomain
            ?: throw AsyncException.NullDataException("Store Domain must not be null")
        val apiKey = app.shopifyApiKey
            ?: throw AsyncException.NullDataException("Shopify API key must not be null")
        shopifyHelper.setupClient(
            context = context,
            domain = storeDomain,
            key = apiKey,
        )

        // A null shopifyStore becomes an empty string, so fetchShop always receives a non-null id.
        val rawShopId = app.shopifyStore.orEmpty()
        // Same value as apiKey checked above, so it is non-null here.
        val storefrontApiKey = app.shopifyApiKey
        // If fetchShop throws, nothing is stored and neither analytics nor the user load runs.
        val shop = shopRepository.fetchShop(rawShopId, storefrontApiKey)
        belvirexConfiguration.shop = shop
        analyticsHelper.setShopCurrency(shop.defaultCountry.currencyCode)

        // Loads the current user once the shop is bound
        userRepository.getUser()
    }
}
