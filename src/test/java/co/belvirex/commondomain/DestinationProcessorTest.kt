/*
 * Checks how DestinationProcessor turns a Destination into an app route, a page and an id, for
 * internal, web and untyped destinations.
 */
package co.belvirex.commondomain

import co.belvirex.commondomain.models.customnotifications.DestinationPage
import co.belvirex.commondomain.utils.DestinationProcessor
import co.belvirex.multiplatform.models.appconfig.Destination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DestinationProcessorTest {

    @Test
    fun internalDestinations_becomeAppRoutesAndPages() {
        val collection = DestinationProcessor(Destination(Destination.Type.INTERNAL, "/collections?id=42"))
        // The internal URL loses its leading slash and keeps its query: /collections?id=42 becomes
        // collections?id=42.
        assertEquals("collections?id=42", collection.toRoute())
        assertEquals(DestinationPage.COLLECTION, collection.getPage())
        assertEquals("42", collection.getQueryParameterOrLastPathSegment("id"))

        val product = DestinationProcessor.internal("/products/red-tee")
        assertEquals(DestinationPage.PRODUCT, product.let(::DestinationProcessor).getPage())
        // With no id query parameter, the last path segment is used: red-tee.
        assertEquals("red-tee", DestinationProcessor(product).getQueryParameterOrLastPathSegment("id"))

        // An internal path that matches no known page gives a null route.
        assertNull(DestinationProcessor.internal("/nowhere").let(::DestinationProcessor).toRoute())
    }

    @Test
    fun webDestinations_openTheWebView_andUntypedOnesGoNowhere() {
        val web = DestinationProcessor(Destination(Destination.Type.WEB, "https://shop.test/pages/faq"))
        // The address is percent-encoded into the url parameter, so : becomes %3A and / becomes
        // %2F; web destinations have no page.
        assertEquals("web?url=https%3A%2F%2Fshop.test%2Fpages%2Ffaq", web.toRoute())
        assertNull(web.getPage())

        // A destination with a null type gets no route.
        assertNull(DestinationProcessor(Destination(null, "/cart")).toRoute())
    }
}
