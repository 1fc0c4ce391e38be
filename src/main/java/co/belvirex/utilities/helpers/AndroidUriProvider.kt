/*
 * Declares URL helpers: get a host, split into BaseUrlAndPath, add query parameters.
 */
package co.belvirex.utilities.helpers

interface AndroidUriProvider {
	fun getHost(url: String): String
	fun getBaseUrlAndPath(url: String): BaseUrlAndPath
    fun addQueryParams(url: String, queryParams: Map<String, String>): String
}
