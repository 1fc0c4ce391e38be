package co.belvirex.utilities.helpers

class CountryCodeHelper {
	companion object {
		// Maps a 3 character country code to its 2 character form; unknown codes map to null.
		fun get2CharCountryCodeFrom3Char(countryCode: String?): String? {
			// Matching is case-sensitive: null or lowercase input such as "usa" returns null.
			return when (countryCode) {
				"USA" -> "US"
				"CAN" -> "CA"
				"AUS" -> "AU"
				"GBR" -> "GB"
				else -> null
			}
		}
	}
}
