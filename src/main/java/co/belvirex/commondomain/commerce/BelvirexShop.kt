/*
 * Describes a shop: its identity, default and supported countries, optional domain and nested
 * metafields, with lookup of a country by code through a map built once per instance.
 */
package co.belvirex.commondomain.commerce

data class BelvirexShop(
    val id: String,
    val name: String,
    val defaultCountry: BelvirexCountry,
    val supportedCountries: List<BelvirexCountry>,
    val domainUrl: String?,
    val metafieldMap: Map<String, Map<String, String>> = emptyMap(),
) {
    /**
     * If two supported countries share a countryCode, associateBy keeps the last one.
     */
    private val supportedCountriesMap: Map<String, BelvirexCountry> =
        supportedCountries.associateBy { it.countryCode }

    fun getCountry(countryCode: String): BelvirexCountry? = supportedCountriesMap[countryCode]

    companion object {
        const val DEFAULT_COUNTRY_ISO_CODE = "US"
        const val DEFAULT_CURRENCY_ISO_CODE = "USD"
        const val DEFAULT_CURRENCY_SYMBOL = "$"
        const val DEFAULT_LANGUAGE_ISO_CODE = "EN"
    }
}
