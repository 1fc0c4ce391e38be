/*
 * Opens UGCActivity for a product id and follows its view model through several cases. These are
 * the first page of gallery items, the next page appended after scrolling to the end, a product
 * tagged in a photo, a product with no photos, and an unknown product's error. A last test
 * switches UGCRepository from FourSixty to Yotpo and fetches a page straight from the repository.
 * The inherited StubAppTest starts the app and StubServer for each test.
 */
package co.belvirex.app.ugc

import co.belvirex.app.idleUntil
import co.belvirex.app.onIo
import android.content.Intent
import co.belvirex.app.ugc.data.UGCRepository
import co.belvirex.app.ugc.ui.UGCActivity
import co.belvirex.commondomain.models.ugc.UGCItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The UGC gallery of a product (UGCActivity, opened with "product_id") against the stand-in FourSixty and Yotpo. */
// its own sandbox (app singletons), apart from the other classes' runs in this JVM
@Config(instrumentedPackages = ["co.belvirex.app.ugc"])
@RunWith(RobolectricTestRunner::class)
class UGCGalleryTest : StubAppTest() {

    @After
    fun backToFourSixty() {
        // The data source is static repository state, so it goes back to FourSixty and a Yotpo
        // test cannot affect later ones.
        UGCRepository.isFourSixtyEnabled = true
        UGCRepository.resetDataSource()
    }

    private fun open(productId: String): UGCActivity =
        Robolectric.buildActivity(UGCActivity::class.java, Intent(app, UGCActivity::class.java).putExtra("product_id", productId)).setup().get()

    /**
     * Gallery items mix a header with image models; only the image models are kept here.
     */
    private fun UGCActivity.images() = getViewModel().ugcItemsLiveData.value.orEmpty().filterIsInstance<UGCItem.Model>()

    @Test
    fun pagesThroughPhotos_andOpensATaggedProduct() {
        val activity = open("1002")
        idleUntil { activity.images().isNotEmpty() }
        assertTrue(activity.getViewModel().ugcItemsLiveData.value!!.first() is UGCItem.Header)
        assertEquals(10, activity.images().size)

        // scrolled to the end of the first page: the next page is appended
        activity.getViewModel().onScrolled(11, 0, 11)
        // 11 matches the first page's items, one header plus 10 images. The next page adds 2
        // images, for 12 in all.
        idleUntil { activity.images().size > 10 }
        val images = activity.images().map { it.image }
        assertEquals(12, images.size)
        val tagged = images.last().products.first { it.productId == "1005" }
        assertEquals("https://cdn.belvirex.example/ugc/12.jpg", images.last().imageUrl)
        // Compares the anchor's x and y as a single pair.
        assertEquals(420 to 880, tagged.anchor!!.x to tagged.anchor!!.y)

        activity.onProductClicked(tagged)
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val details = shadowOf(activity).nextStartedActivity
        // The started class name is only checked for "productdetails", ignoring case, and it also
        // serves as the failure message.
        assertTrue(details.component!!.className, details.component!!.className.contains("productdetails", ignoreCase = true))
    }

    @Test
    fun productWithoutPhotos_showsOnlyTheHeader_andAnUnknownProductAnError() {
        val empty = open("1003")
        idleUntil { empty.getViewModel().ugcItemsLiveData.value != null }
        // A product without photos still gets the header item and nothing else.
        assertEquals(listOf(UGCItem.Header::class), empty.getViewModel().ugcItemsLiveData.value!!.map { it::class })

        val failing = open("9999")
        idleUntil { failing.getViewModel().errorLiveEvent.value != null }
        // The unknown product comes out as the server_unknown_node_error string resource, with no
        // items and loading switched off.
        assertEquals(R.string.server_unknown_node_error, failing.getViewModel().errorLiveEvent.value)
        assertNull(failing.getViewModel().ugcItemsLiveData.value)
        assertEquals(false, failing.getViewModel().loadingLiveData.value)
    }

    @Test
    fun yotpo_pagesAProductsPhotos_withHttpsUrls() {
        UGCRepository.isFourSixtyEnabled = false
        // As in the @After, the flag is followed by resetDataSource to switch the source.
        UGCRepository.resetDataSource()
        val first = onIo { UGCRepository.getUGCImages("1002", 2, 10) }
        // The Yotpo images come back as https URLs, and the last one is tagged with products 1002
        // and 1005.
        assertEquals(listOf("https://cdn.belvirex.example/ugc/11.jpg", "https://cdn.belvirex.example/ugc/12.jpg"), first.map { it.imageUrl })
        assertEquals(listOf("1002", "1005"), first.last().products.map { it.productId })
    }
}
