/*
 * Plain data holder for an address sent to analytics; every field may be null.
 */
package co.belvirex.app.analytics.models

data class AddressAnalyticsModel(
    val city: String?,
    val province: String?,
    val provinceCode: String?,
    val country: String?,
    val countryCode: String?,
    val zip: String?,
    val address: String?,
    val name: String?
)
