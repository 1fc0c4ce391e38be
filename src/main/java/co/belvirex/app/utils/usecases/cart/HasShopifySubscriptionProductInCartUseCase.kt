package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface

/**
 * Checks if cart has a Shopify product with a subscription attached
 */
class HasShopifySubscriptionProductInCartUseCase(
    private val cartRepository: CartRepositoryInterface = CartRepository
) {
    /**
     * Reads the repository's flag on every call, and no result is cached here.
     */
    operator fun invoke(): Boolean {
        return cartRepository.hasShopifySubscriptionProducts
    }
}
