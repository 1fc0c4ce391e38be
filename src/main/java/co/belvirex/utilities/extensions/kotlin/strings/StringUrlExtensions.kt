package co.belvirex.utilities.extensions.kotlin.strings

import co.belvirex.utilities.models.QueryParameters
import co.belvirex.utilities.models.QueryParameters.Companion.isEmpty
import io.ktor.http.Url

/**
 * Creates a URL for the provided nav controller route.
 */
fun String?.createRouteUrl(): Url {
    // The route is added as it is, without encoding.
    return Url(this?.let { "android-app://androidx.navigation/$it" }.orEmpty())
}

fun String.toUrl(): Url? {
    return try {
        Url(this)
    } catch (e: Exception) {
        null
    }
}

fun String.appendParamsToUrl(
    queryParams: QueryParameters?
): String {
    var updatedUrlString = this
    if (queryParams != null && !queryParams.isEmpty()) {
        // A URL that already has "?" gets its params added with "&", unless it ends in "?".
        if (updatedUrlString.contains("?").not()) {
            updatedUrlString += "?"
        }

        // Keys and values are added without encoding. Each value of a key becomes its own pair, so
        // {a: [1, 2]} on "x" gives "x?a=1&a=2".
        queryParams.params.forEach { (key, values) ->
            values.forEach { value ->
                updatedUrlString = if (updatedUrlString.endsWith("?")) {
                    "$updatedUrlString$key=$value"
                } else {
                    "$updatedUrlString&$key=$value"
                }
            }
        }
    }
    return updatedUrlString
}

/**
 * Extracts the path from a URL string by removing the scheme, authority, and query parameters.
 *
 * @return The path portion of the URL without leading slash, or null if parsing fails.
 */
fun String.getPath(): String? {
    return try {
        Url(this).encodedPath.trimStart('/')
    } catch (e: Exception) {
        null
    }
}
