/*
 * Sealed errors for Google Places work, with one case for failed place searches and one for failed
 * address geocoding, each with a replaceable default message.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class GooglePlacesException(message: String) : Exception(message) {

    data class SearchPlacesException(
        override val message: String = "Failed to search places",
    ) : GooglePlacesException(message)

    data class GeocodeAddressException(
        override val message: String = "Failed to geocode address",
    ) : GooglePlacesException(message)
}
