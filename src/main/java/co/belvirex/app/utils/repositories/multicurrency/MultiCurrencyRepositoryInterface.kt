/*
 * Defines the shop's country and currency choice: which countries are offered, which one is
 * picked, and how amounts are formatted in a given currency.
 */
package co.belvirex.app.utils.repositories.multicurrency

import co.belvirex.commondomain.commerce.BelvirexCountry
import java.math.BigDecimal

interface MultiCurrencyRepositoryInterface {

    val currentSelectedCurrency: String

    fun init()

    fun isEnabled(): Boolean

    fun getAvailableCountries(): List<BelvirexCountry>

    fun getCurrentSelectedCountry(): String

    fun isCountryDefault(countryCode: String): Boolean

    fun updateSelectedCountry(country: BelvirexCountry)

    fun resetApplication()

    fun formatCurrency(value: BigDecimal, currencyCode: String): String
}
