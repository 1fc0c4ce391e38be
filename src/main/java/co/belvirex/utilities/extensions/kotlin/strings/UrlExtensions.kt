package co.belvirex.utilities.extensions.kotlin.strings

import android.net.Uri
import co.belvirex.utilities.models.QueryParameters
import io.ktor.http.Url
import io.ktor.http.parseQueryString

fun Url?.toQueryParameters(): QueryParameters {
    // A null Url or a missing query gives no params. Each key keeps the full list of its values.
    return QueryParameters(params = this?.encodedQuery?.let { parseQueryString(it) }?.entries()?.map { it.key to it.value }.orEmpty())
}

fun Uri.removeDiscountPath(): Uri {
    val newUri = StringBuilder()

    // Start with the URL scheme and authority
    newUri.append(scheme).append("://").append(authority)

    // Get the path segments as a mutable list (e.g., ["cart", "discount", "t25"])
    val pathSegments = pathSegments.toMutableList()

    // Locate the index of "discount" and remove it along with the following segment
    val discountIndex = pathSegments.indexOf("discount")
    // Only the first "discount" is handled, and only when a code follows it. A trailing "discount"
    // stays.
    if (discountIndex != -1 && discountIndex + 1 < pathSegments.size) {
        // Remove the segment after "discount" as well, which is the discount code
        pathSegments.removeAt(discountIndex) // Remove "discount"
        // After the first removal the code has shifted into discountIndex, so the same index is
        // removed again.
        pathSegments.removeAt(discountIndex) // Remove the code after "discount"
    }

    // Extract the "redirect" parameter and remove it from the query
    val redirectValue = getQueryParameter("redirect").orEmpty()
    // For example, "redirect=/cart&a=1" becomes "a=1".
    val originalQuery = query.orEmpty()
        .replaceFirst("redirect=$redirectValue&", "") // Remove redirect if not the only query param
        .replace("redirect=$redirectValue", "") // Remove redirect if it's the only param

    // If there's a redirect path, use it as the new path, removing "/discount/..."
    if (redirectValue.isNotEmpty()) {
        // The redirect replaces the whole path, other segments included. It is added raw, so it
        // needs its own leading "/".
        newUri.append(redirectValue)
    } else {
        // If there is no redirect, join the remaining path segments
        newUri.append(pathSegments.joinToString("/", prefix = if (pathSegments.isEmpty()) "" else "/"))
    }

    // Add the cleaned-up query parameters, if any, after removing "redirect"
    if (originalQuery.isNotEmpty()) {
        newUri.append("?").append(originalQuery)
    }

    // The fragment of the input is not carried over.
    return Uri.parse(newUri.toString())
}
