/*
 * Declares one check, isValidUrl, reporting whether a URL string is valid.
 */
package co.belvirex.utilities.helpers

interface UrlUtilInterface {
    fun isValidUrl(url: String): Boolean
}
