/*
 * Store data source with no extra shipping rule. Once the base class confirms that the shop
 * supports a country, customValidation accepts it.
 */
package co.belvirex.app.utils.dataSources.store

import co.belvirex.app.utils.pokos.ShippingFieldValidation
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface

class DefaultStoreDataSource(
    belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration
) : StoreDataSource(belvirexConfiguration) {
    override fun customValidation(countryCode: String): ShippingFieldValidation {
        return ShippingFieldValidation.Valid
    }
}
