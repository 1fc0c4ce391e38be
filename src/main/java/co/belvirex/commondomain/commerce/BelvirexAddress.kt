/*
 * Holds a postal address with optional contact fields and turns it into display text. The address
 * property joins street and unit, city, state, a country name (two specific values are replaced
 * with a shared label) and zip code. safeCountryCode returns the stored code, or looks one up by
 * matching the country name against locale display names, with "US" as the fallback.
 */
package co.belvirex.commondomain.commerce

import java.util.Locale

data class BelvirexAddress(
    val id: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val street: String = "",
    val unit: String? = null,
    val city: String? = null,
    val state: String? = null,
    val stateCode: String? = null,
    val countryName: String? = null,
    val countryCode: String? = null,
    val zipcode: String? = null,
    val phone: String? = null,
    val company: String? = null,
    val customerId: Int? = null,
) {
    val fullName: String
        get() = "${firstName.orEmpty()} ${lastName.orEmpty()}".trim()

    val address: String
        get() {
            // A blank street also drops the unit, even when the unit is set.
            val streetPart = if (street.isNotBlank()) {
                if (!unit.isNullOrBlank()) "$street, $unit\n" else "$street\n"
            } else {
                ""
            }

            val cityPart = if (!city.isNullOrBlank()) "$city, " else ""
            val statePart = if (!state.isNullOrBlank()) "$state " else ""
            val countryPart = renamePalestine()

            // The zip always gets a leading space, so city "Austin", state "TX", no country and
            // zip "78701" give "Austin, TX  78701", with two spaces.
            val rawAddress = streetPart + cityPart + statePart + countryPart + " ${zipcode.orEmpty()}"
            return rawAddress
        }

    fun getAddressWithName(): String {
        return "$fullName\n$address"
    }

    private fun getLocaleCountryCode(countryName: String?): String {
        if (countryName == null) return "US"
        val isoCountries = Locale.getISOCountries()
        for (code in isoCountries) {
            val locale = Locale("", code)
            // displayCountry is in the default locale's language, so an English country name only
            // matches on an English-language device.
            if (locale.displayCountry.equals(countryName, ignoreCase = true)) {
                return code
            }
        }
        return "US"
    }

    private fun renamePalestine(): String {
        return if (countryName == "Palestinian Territory, Occupied" || countryName == "Palestinian") {
            "Palestinian Territories"
        } else {
            countryName.orEmpty()
        }
    }

    fun safeCountryCode(): String {
        // Only null or empty codes fall back to the name lookup; a blank code such as " " is
        // returned as it is.
        return countryCode.takeIf { !it.isNullOrEmpty() } ?: getLocaleCountryCode(countryName)
    }
}
