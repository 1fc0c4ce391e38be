/*
 * Checks whether a deep-link URL belongs to the store domain or to one of the extra domains, and
 * sorts matching URLs into a product, the global collections listing or a single collection. Both
 * methods append the store domain after the extra domains. isSupportedDomain compares the parsed
 * host for an exact match. handleAdditionalDomains first finds a domain anywhere in the raw URL
 * string, then checks that the parsed host contains it before reading the path.
 */
package co.belvirex.commondomain.deeplinking

import co.belvirex.commondomain.sealeds.AdditionalDomain
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.strings.containsAny
import co.belvirex.utilities.extensions.kotlin.strings.toUrl
import io.ktor.http.Url

class AdditionalDomainsHelper {
    fun isSupportedDomain(
        url: String,
        additionalDomainStrings: List<String>,
        storeDomain: String
    ): Boolean {
        val domainsList = additionalDomainStrings + storeDomain
        // If the URL cannot be parsed, the host is null, so no domain matches and the result is
        // false.
        return domainsList.any { it == url.toUrl()?.host }
    }

    fun handleAdditionalDomains(
        url: String,
        additionalDomainStrings: List<String>,
        storeDomain: String,
    ): AdditionalDomain? {
        val domainsList = additionalDomainStrings + storeDomain

        // This is a substring test on the whole URL, so the first listed domain found anywhere in
        // it wins, and extra domains are tried before the store domain.
        val containedDomain = domainsList.firstOrNull {
            url.contains(it)
        } ?: return null

        val myUrl = Url(url)
        val slugOrCollection = myUrl.pathSegments.lastOrNull()
        val path = myUrl.pathSegments.joinToString("/")
        // Branch order matters: a products path wins first. The bare collections listing, e.g.
        // /collections with last segment collections, must be tested before /collections/summer,
        // which yields Collection with handle summer.
        return when {
            // Custom domain product match
            myUrl.host.contains(containedDomain) && path.containsAny(
                arrayOf(PRODUCTS_PATH_SEGMENT)
            ).orFalse() -> {
                AdditionalDomain.Product(handle = slugOrCollection)
            }

            // Custom domain collections (global) match
            myUrl.host.contains(containedDomain) && path.containsAny(
                arrayOf(COLLECTIONS_PATH_SEGMENT)
            ).orFalse() && "/${slugOrCollection}" == COLLECTIONS_PATH_SEGMENT -> {
                AdditionalDomain.Collections
            }

            // Custom domain specific collection match
            myUrl.host.contains(containedDomain) && path.containsAny(
                arrayOf(COLLECTIONS_PATH_SEGMENT)
            ).orFalse() -> {
                AdditionalDomain.Collection(handle = slugOrCollection)
            }

            else -> {
                null
            }
        }
    }

    companion object {
        const val PRODUCTS_PATH_SEGMENT = "/products"
        const val COLLECTIONS_PATH_SEGMENT = "/collections"
    }
}
