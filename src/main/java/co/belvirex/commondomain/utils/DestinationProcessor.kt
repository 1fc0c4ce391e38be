/*
 * Reads a Destination's URL to answer navigation questions: query parameters, path segments, the
 * DestinationPage named by the first path segment and the route to navigate to. The URL is parsed
 * with Ktor's Url, and a null url is parsed as an empty string.
 */
package co.belvirex.commondomain.utils

import co.belvirex.commondomain.models.customnotifications.DestinationPage
import co.belvirex.commondomain.navigation.NavRoutes
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.utilities.extensions.kotlin.strings.toQueryParameters
import co.belvirex.utilities.models.QueryParameters
import io.ktor.http.Url

class DestinationProcessor(
    private val destination: Destination
) {
    /**
     * The URL is parsed on first use, not at construction.
     */
    private val url: Url by lazy {
        Url(destination.url ?: "")
    }

    companion object {
        /** Internal destinations carry a [NavRoutes] route in [Destination.url]. */
        fun internal(route: String) = Destination(type = Destination.Type.INTERNAL, url = route)
    }

    fun getDestination(): Destination = destination

    fun getQueryParameter(parameter: String): String? = url.parameters[parameter]

    fun getQueryParameters(): QueryParameters = url.toQueryParameters()

    /**
     * An explicit query parameter wins. Otherwise the last path segment is used, but only when
     * there is more than one segment, so a single segment gives null.
     */
    fun getQueryParameterOrLastPathSegment(parameter: String): String? =
        getQueryParameter(parameter) ?: if (url.pathSegments.size > 1) url.pathSegments.lastOrNull() else null

    fun getLastPathSegment(): String? = url.pathSegments.lastOrNull()

    fun getPage(): DestinationPage? {
        if (destination.type != Destination.Type.INTERNAL) return null

        // trims out empty sub strings
        val pathName = url.pathSegments.filter { it.isNotEmpty() }.getOrNull(0)

        // Unlike the query and path methods, this returns null for anything but INTERNAL
        // destinations, or when no entry's pathName matches.
        return DestinationPage.entries.firstOrNull { it.pathName == pathName }
    }

    fun toRoute(): String? {
        return when (destination.type) {
            // An INTERNAL url holds a route string, while a WEB url is wrapped in a web-view
            // route. Other types, or a null WEB url, give null.
            Destination.Type.INTERNAL -> NavRoutes.fromString(destination.url)
            Destination.Type.WEB -> destination.url?.let { NavRoutes.webViewWithUrl(it) }
            else -> null
        }
    }
}
