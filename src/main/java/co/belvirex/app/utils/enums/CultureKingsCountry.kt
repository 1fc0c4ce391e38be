/*
 * Lists the store countries with their store names; AU's name does not carry its country code.
 */
package co.belvirex.app.utils.enums

enum class CultureKingsCountry(val storeName: String) {
    US(storeName = "culture-kings-us"),
    NZ(storeName = "culture-kings-nz"),
    AU(storeName = "culture-kings-2"),
    UAT(storeName = "culture-kings-uat")
}
