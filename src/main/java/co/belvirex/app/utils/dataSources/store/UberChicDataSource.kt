/*
 * Adds a restricted-area rule to the shared country check: a cart product with the exact tag "Ship
 * Area_USA POLISH" can ship only to US.
 */
package co.belvirex.app.utils.dataSources.store

import co.belvirex.app.R
import co.belvirex.app.utils.pokos.ShippingFieldValidation
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface

class UberChicDataSource(
    private val cartRepository: CartRepositoryInterface = CartRepository,
    belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration
) : StoreDataSource(belvirexConfiguration) {
    override fun customValidation(countryCode: String): ShippingFieldValidation {
        // Reads the cart's current LiveData value. When it is null, no products are checked and
        // the country is valid.
        val cartContainerProducts = cartRepository.productsLiveData.value
        cartContainerProducts?.forEach { cartContainerProduct ->
            cartContainerProduct.product.tags.forEach { tag ->
                if (tag == "Ship Area_USA POLISH" && countryCode != "US") {
                    // Returns from customValidation at the first matching tag. Tag and country are
                    // compared case-sensitively, so "us" with a restricted product is rejected.
                    return ShippingFieldValidation.Invalid.ProductDoesNotShipToCountry(R.string.address_error_restricted_shipping_country)
                }
            }
        }
        return ShippingFieldValidation.Valid
    }
}
