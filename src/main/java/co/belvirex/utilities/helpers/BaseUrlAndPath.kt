/*
 * Data class pairing a base URL string with a last path segment string.
 */
package co.belvirex.utilities.helpers

data class BaseUrlAndPath(
	val baseUrl: String,
	val lastPathSegment : String
)
