/*
 * Implements AndroidUriProvider with android.net.Uri to add query parameters, read a URL's host,
 * and split a URL into a base and its last path segment.
 */
package co.belvirex.app.utils.helpers

import android.net.Uri
import co.belvirex.utilities.helpers.AndroidUriProvider
import co.belvirex.utilities.helpers.BaseUrlAndPath

class RealAndroidUri : AndroidUriProvider {

    override fun addQueryParams(url: String, queryParams: Map<String, String>): String {
        val uri = Uri.parse(url).buildUpon()
        queryParams.forEach { (key, value) -> uri.appendQueryParameter(key, value) }
        return uri.build().toString()
    }

    override fun getHost(url: String): String {
        // A URL without a host yields an empty string rather than null.
        return Uri.parse(url).host.orEmpty()
    }

    override fun getBaseUrlAndPath(url: String): BaseUrlAndPath {
        val uri = Uri.parse(url)
        val pathSegments = uri.pathSegments.toMutableList()
        val path = pathSegments.removeLastOrNull()

        val baseUrlBuilder = Uri.Builder()
            .scheme(uri.scheme)
            .authority(uri.authority)
        pathSegments.forEach { baseUrlBuilder.appendPath(it) }
        val baseUrl = baseUrlBuilder.build().toString() + "/"

        return BaseUrlAndPath(baseUrl, path.orEmpty())
    }
}
