/*
 * Checks appendParamsToUrl on three cases. A parameter with several values becomes repeated
 * key=value pairs, in the given order. An existing query is extended with "&". An empty
 * QueryParameters leaves the URL unchanged.
 */
package co.belvirex.utilities

import co.belvirex.utilities.extensions.kotlin.strings.appendParamsToUrl
import co.belvirex.utilities.models.QueryParameters
import org.junit.Assert.assertEquals
import org.junit.Test

class StringUrlExtensionsTest {

    @Test
    fun appendParamsToUrl_addsEachValueAndKeepsAnExistingQuery() {
        val params = QueryParameters.createQueryParameters(
            QueryParameters.createQueryParam("tag", "a", "b"),
            QueryParameters.createQueryParam("page", "2"),
        )
        assertEquals("https://shop.test/p?tag=a&tag=b&page=2", "https://shop.test/p".appendParamsToUrl(params))
        assertEquals("https://shop.test/p?x=1&page=2",
            "https://shop.test/p?x=1".appendParamsToUrl(QueryParameters.createQueryParameters(QueryParameters.createQueryParam("page", "2"))))
        // With no parameters, not even a "?" is appended.
        assertEquals("https://shop.test/p", "https://shop.test/p".appendParamsToUrl(QueryParameters.empty()))
    }
}
