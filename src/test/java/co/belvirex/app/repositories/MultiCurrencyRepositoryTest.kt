/*
 * Covers MultiCurrencyRepository against a shop set directly on BelvirexConfiguration. Formatting
 * uses the symbol of the country that sells the given currency. A two-country shop counts as
 * multi-currency and a single-country one does not. Selecting a country switches the current
 * currency, which is then compared against the shop's default country.
 */
package co.belvirex.app.repositories

import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.commondomain.commerce.BelvirexCountry
import co.belvirex.commondomain.commerce.BelvirexShop
import co.belvirex.commondomain.global.BelvirexConfiguration
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MultiCurrencyRepositoryTest {

    private val us = BelvirexCountry("US", "USD", "$", listOf("EN"))
    private val france = BelvirexCountry("FR", "EUR", "€", listOf("FR"))
    private val canada = BelvirexCountry("CA", "CAD", "CA$", listOf("EN"))

    @After
    fun tearDown() {
        BelvirexConfiguration.shop = null
        // The selected country is static state, so it is put back to US and the shop cleared
        // before the next test.
        MultiCurrencyRepository.updateSelectedCountry(us)
    }

    private fun shopSelling(vararg countries: BelvirexCountry) {
        // US is passed as the shop's default country, which isCountryDefault and
        // isSelectedCurrencyDefault compare against.
        BelvirexConfiguration.shop = BelvirexShop("shop", "Shop", us, countries.toList(), null)
    }

    @Test
    fun formatCurrency_usesTheShopsSymbolForTheCurrencyAndTwoDecimals() {
        shopSelling(us, france, canada)

        // Shows grouping and two decimals: 1234.5 prints as $1,234.50, and 20 with CAD prints as
        // CA$20.00.
        assertEquals("$1,234.50", MultiCurrencyRepository.formatCurrency(BigDecimal("1234.5"), "USD"))
        assertEquals("€9.99", MultiCurrencyRepository.formatCurrency(BigDecimal("9.99"), "EUR"))
        assertEquals("CA$20.00", MultiCurrencyRepository.formatCurrency(BigDecimal("20"), "CAD"))
    }

    @Test
    fun countryPick_changesTheCurrencyAndIsMeasuredAgainstTheShopDefault() {
        shopSelling(us, france)
        assertTrue(MultiCurrencyRepository.isEnabled())
        assertTrue(MultiCurrencyRepository.isCountryDefault("US"))
        assertFalse(MultiCurrencyRepository.isCountryDefault("FR"))

        MultiCurrencyRepository.updateSelectedCountry(france)

        assertEquals("FR", MultiCurrencyRepository.getCurrentSelectedCountry())
        assertEquals("EUR", MultiCurrencyRepository.currentSelectedCurrency)
        assertFalse(MultiCurrencyRepository.isSelectedCurrencyDefault())
        assertFalse(MultiCurrencyRepository.isSelectedCurrencyCodeUSD())
        assertEquals("€5.00", MultiCurrencyRepository.formatWithSelectedCurrency(BigDecimal("5")))
    }

    @Test
    fun singleCountryShop_isNotMultiCurrency() {
        shopSelling(us)

        assertFalse(MultiCurrencyRepository.isEnabled())
    }
}
