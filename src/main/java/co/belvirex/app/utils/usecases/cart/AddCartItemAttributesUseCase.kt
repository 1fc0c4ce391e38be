/*
 * Sets one custom attribute on every cart product, then passes the cart's products to the checkout
 * repository so checkout can be brought in line.
 */
package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface

class AddCartItemAttributesUseCase(
    private val cartRepository: CartRepositoryInterface,
    private val checkoutRepository: CheckoutRepositoryInterface,
) {
    suspend operator fun invoke(key: String, value: String) {
        cartRepository.addCustomAttributeToAllProducts(
            key,
            value
        )
        // Products are read after the add, so checkout receives items that already carry the new
        // attribute.
        val updatedItems = cartRepository.products
        checkoutRepository.updateCheckoutItemsIfNeeded(
            updatedItems
        )
    }
}
