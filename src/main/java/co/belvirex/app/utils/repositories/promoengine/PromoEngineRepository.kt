/*
 * Chooses one promo engine data source from the first enabled promo engine integration in settings
 * and forwards promo banner and cart-change queries to it. The data source is resolved lazily on
 * first access and then kept for the life of the process, so later settings changes do not replace
 * it. When no enabled integration exists, or its provider is not BELVIREX, every member returns
 * null or false.
 */
package co.belvirex.app.utils.repositories.promoengine

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.promobanner.PromoBannerConfig
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.promoengine.PromoEngineIntegration
import co.belvirex.app.models.settings.integrations.promoengine.PromoEngineProvider
import co.belvirex.app.utils.dataSources.promoengine.PromoEngineDataSourceInterface
import co.belvirex.app.utils.dataSources.promoengine.YMPromoEngineDataSource
import co.belvirex.app.utils.sealeds.CartUpdateOperation
import co.belvirex.utilities.extensions.kotlin.orFalse

object PromoEngineRepository {

    /**
     * Instance to query a promo engine.
     */
    private val dataSource: PromoEngineDataSourceInterface? by lazy {
        // Only the BELVIREX provider maps to a data source; any other provider, or no integration,
        // leaves the repository disabled.
        when(getIntegration()?.provider) {
            PromoEngineProvider.BELVIREX -> {
                YMPromoEngineDataSource()
            }
            else -> {
                null
            }
        }
    }

    private fun getIntegration(): PromoEngineIntegration? {
        // Takes the first integration in settings order that is an enabled PromoEngineIntegration,
        // so disabled entries are skipped.
        return IntegrationHelper.getIntegrationsFromSettings().firstNotNullOfOrNull {
            if (it is PromoEngineIntegration && it.enabled) {
                it
            } else {
                null
            }
        }
    }

    val isEnabled: Boolean get() = dataSource != null
    val queryCollectionsWithProducts: Boolean get() = dataSource?.queryCollectionsWithProducts.orFalse()
    /**
     * A null flag from the data source counts as false.
     */
    val createCheckoutOnCartModified: Boolean get() = isEnabled && dataSource?.createCheckoutOnCartModified.orFalse()

    fun getPromoConfig(collectionHandles: List<String>): PromoBannerConfig? {
        return dataSource?.getPromoConfig(collectionHandles)
    }

    suspend fun onCartProductsChange(newCartItems: List<CartItem>): CartUpdateOperation? {
        return dataSource?.onCartProductsChange(newCartItems)
    }
}
