/*
 * Answers whether the abandoned-cart alert is on and which product images the cart holds; both
 * dependencies default to shared instances and can be replaced through the constructor.
 */
package co.belvirex.app.utils.repositories.abandoned.cart

import co.belvirex.app.utils.extensions.shopify.imageUrl
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface

class AbandonedCartRepository(private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
                              private val cartRepository: CartRepositoryInterface = CartRepository): AbandonedCartRepositoryInterface {

    /**
     * Read again on every access; a missing themeOptions or a null flag yields false.
     */
    override val isEnabled: Boolean
        get() = belvirexConfiguration.themeOptions?.isCartAlertEnabled ?: false

    override fun getCartProductImages(): List<String> =
        cartRepository.products.mapNotNull { it.variant.imageUrl }
}
