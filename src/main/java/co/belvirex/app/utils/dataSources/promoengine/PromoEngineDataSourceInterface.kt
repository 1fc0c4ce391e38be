package co.belvirex.app.utils.dataSources.promoengine

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.promobanner.PromoBannerConfig
import co.belvirex.app.utils.sealeds.CartUpdateOperation

/**
 * A promo engine: promo banners for collections and cart updates when the cart changes.
 */
interface PromoEngineDataSourceInterface {
    val createCheckoutOnCartModified: Boolean
    val queryCollectionsWithProducts: Boolean
    fun getPromoConfig(collectionHandles: List<String>): PromoBannerConfig?
    suspend fun onCartProductsChange(newCartItems: List<CartItem>): CartUpdateOperation?
}
