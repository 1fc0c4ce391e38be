/*
 * Adds a cart-based rule to the shared country check. Once StoreDataSource confirms the shop ships
 * to the country, any cart product tagged Beauty, matched case-insensitively, limits shipping to
 * US and CA.
 */
package co.belvirex.app.utils.dataSources.store

import co.belvirex.app.R
import co.belvirex.app.utils.pokos.ShippingFieldValidation
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.utilities.extensions.kotlin.generics.equalsToAny

class FashionNovaStoreDataSource(
    private val cartRepository: CartRepositoryInterface = CartRepository,
    belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration
) : StoreDataSource(belvirexConfiguration) {
    override fun customValidation(countryCode: String): ShippingFieldValidation {
        // Beauty items can only ship to the US and Canada
        val hasBeautyItem = cartRepository.products.any { item -> item.product.tags.any { tag -> tag.equals("Beauty", ignoreCase = true) } }
        // For example, a cart holding a product tagged "beauty" with country "GB" gets the
        // beauty-items error. The same cart with "CA" is valid, and so is a cart with no such tag.
        return if(hasBeautyItem && !countryCode.equalsToAny("US", "CA")) {
            ShippingFieldValidation.Invalid.ProductDoesNotShipToCountry(R.string.address_error_beauty_items)
        } else {
            ShippingFieldValidation.Valid
        }
    }
}
