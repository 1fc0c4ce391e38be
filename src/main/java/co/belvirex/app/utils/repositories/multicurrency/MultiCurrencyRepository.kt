package co.belvirex.app.utils.repositories.multicurrency

import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.commondomain.commerce.BelvirexCountry
import co.belvirex.commondomain.commerce.BelvirexShop
import co.belvirex.commondomain.global.BelvirexConfiguration
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * The countries (and so the currencies) the shop sells in, and the one the user picked.
 * The shop's countries come from [BelvirexConfiguration.shop]; the pick is kept in the preferences.
 */
object MultiCurrencyRepository : MultiCurrencyRepositoryInterface {

    private var selectedCountry: BelvirexCountry? = null

    private val shop: BelvirexShop?
        get() = BelvirexConfiguration.shop

    private val defaultCountry: BelvirexCountry?
        get() = shop?.defaultCountry

    private val currentCountry: BelvirexCountry?
        get() = selectedCountry ?: defaultCountry

    override val currentSelectedCurrency: String
        get() = currentCountry?.currencyCode ?: BelvirexShop.DEFAULT_CURRENCY_ISO_CODE

    override fun init() {
        selectedCountry = PreferencesHelper.getInstance().selectedCountryCode?.let { shop?.getCountry(it) }
    }

    override fun isEnabled(): Boolean = getAvailableCountries().size > 1

    override fun getAvailableCountries(): List<BelvirexCountry> = shop?.supportedCountries.orEmpty()

    override fun getCurrentSelectedCountry(): String =
        currentCountry?.countryCode ?: BelvirexShop.DEFAULT_COUNTRY_ISO_CODE

    override fun isCountryDefault(countryCode: String): Boolean =
        countryCode == (defaultCountry?.countryCode ?: BelvirexShop.DEFAULT_COUNTRY_ISO_CODE)

    override fun updateSelectedCountry(country: BelvirexCountry) {
        selectedCountry = country
    }

    /**
     * Keeps the picked country for the next start, when the app is reloaded in its currency.
     */
    override fun resetApplication() {
        PreferencesHelper.getInstance().selectedCountryCode =
            selectedCountry?.countryCode?.takeUnless { isCountryDefault(it) }
    }

    /**
     * Formats [value] as an amount of [currencyCode], with the symbol the shop gives that currency.
     */
    override fun formatCurrency(value: BigDecimal, currencyCode: String): String {
        val format = NumberFormat.getCurrencyInstance(Locale.US) as DecimalFormat
        runCatching { Currency.getInstance(currencyCode) }.getOrNull()?.let { format.currency = it }
        val symbol = getAvailableCountries().firstOrNull { it.currencyCode == currencyCode }?.currencySymbol
            ?: defaultCountry?.takeIf { it.currencyCode == currencyCode }?.currencySymbol
        if (symbol != null) {
            format.decimalFormatSymbols = format.decimalFormatSymbols.apply { currencySymbol = symbol }
        }
        return format.format(value)
    }

    fun formatWithSelectedCurrency(value: BigDecimal): String = formatCurrency(value, currentSelectedCurrency)

    fun isSelectedCurrencyDefault(): Boolean =
        currentSelectedCurrency == (defaultCountry?.currencyCode ?: BelvirexShop.DEFAULT_CURRENCY_ISO_CODE)

    fun isSelectedCurrencyCodeUSD(): Boolean = currentSelectedCurrency == "USD"
}
