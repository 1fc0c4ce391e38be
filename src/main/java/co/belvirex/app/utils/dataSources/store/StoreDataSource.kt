/*
 * Validates a shipping country in two stages. First it checks the shop's supported countries from
 * the configuration. Then it calls the subclass's customValidation, which runs only for supported
 * countries, so subclasses add store-specific cart rules on top.
 */
package co.belvirex.app.utils.dataSources.store

import co.belvirex.app.utils.pokos.ShippingFieldValidation
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface

/**
 * DataSource for store-specific validation that uses a data layer (e.g. cart repository, belvirex configuration, etc.)
 */
abstract class StoreDataSource(private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration) {

    fun validateShippingCountry(countryCode: String?): ShippingFieldValidation {
        // A null or empty code counts as valid, so an unset country is not reported as an error.
        return if (countryCode.isNullOrEmpty()) {
            ShippingFieldValidation.Valid
        } else {
            val storeShipsToCountry = storeShipsToCountry(countryCode)
            if (storeShipsToCountry) {
                customValidation(countryCode)
            } else {
                ShippingFieldValidation.Invalid.StoreDoesNotShipToCountry
            }
        }
    }

    private fun storeShipsToCountry(countryCode: String): Boolean {
        // A missing shop or country list gives false, which rejects every non-empty code. Codes
        // are compared exactly, so case must match.
        return belvirexConfiguration.shop?.supportedCountries?.any {
            it.countryCode == countryCode
        } ?: false
    }

    protected abstract fun customValidation(countryCode: String): ShippingFieldValidation
}
