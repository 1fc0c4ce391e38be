/*
 * Holds a country code, its currency code and symbol, and languages.
 */
package co.belvirex.commondomain.commerce

data class BelvirexCountry(
    val countryCode: String,
    val currencyCode: String,
    val currencySymbol: String,
    val availableLanguages: List<String>
)
