/*
 * Checks AdditionalDomainsHelper on shop links: handleAdditionalDomains turns a product or
 * collection link on an extra domain or the store domain into a target and gives null otherwise,
 * while isSupportedDomain accepts any path on a known host.
 */
package co.belvirex.commondomain

import co.belvirex.commondomain.deeplinking.AdditionalDomainsHelper
import co.belvirex.commondomain.sealeds.AdditionalDomain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AdditionalDomainsHelperTest {

    private val helper = AdditionalDomainsHelper()
    private val extra = listOf("shop.example.org")
    private val store = "store.myshopify.com"

    @Test
    fun shopLinksOnAKnownDomain_becomeProductOrCollectionTargets() {
        assertEquals(AdditionalDomain.Product("tee"),
            helper.handleAdditionalDomains("https://shop.example.org/products/tee", extra, store))
        // The store domain counts as well as the listed extra domains.
        assertEquals(AdditionalDomain.Collection("summer"),
            helper.handleAdditionalDomains("https://store.myshopify.com/collections/summer", extra, store))
        // A collections path without a handle gives the Collections object rather than a
        // Collection.
        assertEquals(AdditionalDomain.Collections,
            helper.handleAdditionalDomains("https://shop.example.org/collections", extra, store))
    }

    @Test
    fun otherLinks_areNotHandled() {
        assertNull(helper.handleAdditionalDomains("https://elsewhere.example.net/products/tee", extra, store))
        // A known host with a path other than products or collections is not handled, though
        // isSupportedDomain still accepts that host.
        assertNull(helper.handleAdditionalDomains("https://shop.example.org/pages/about", extra, store))
        assertTrue(helper.isSupportedDomain("https://shop.example.org/x", extra, store))
        assertFalse(helper.isSupportedDomain("https://example.net/x", extra, store))
    }
}
