/*
 * Tests DeepLinkHelper at three levels. resolveDeepLink turns a shop URL into a ResolvedDeepLink,
 * validateDeepLink filters VIEW intents down to the shop's links and stores their UTM parameters,
 * and buildIntentDataFromResolvedDeepLink turns a result into screen data. The last two tests go
 * through the manifest and MainActivity. A browsable VIEW intent is matched by the package
 * manager, and openMainActivity, run with a StubServer up, returns the intents MainActivity
 * starts. The one not aimed at MainActivity itself is taken as the opened screen.
 */
package co.belvirex.app.helpers

import android.content.Intent
import android.net.Uri
import co.belvirex.app.models.ResolvedDeepLink
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.DeepLinkHelper
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.MainActivity
import co.belvirex.app.openMainActivity
import co.belvirex.stubserver.StubServer
import co.belvirex.app.modules.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Deep-link resolution: which links open the app, the screen each one names, and the screen data built from it. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkHelperTest {

    /**
     * The helper writes UTM parameters into this same preferences object, and the test reads them
     * back from it.
     */
    private val preferences: PreferencesHelperInterface = PreferencesHelper(RuntimeEnvironment.getApplication())
    private val helper = DeepLinkHelper(BuildConfigUtil(), preferences)

    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    @Test
    fun resolvesProductAndCartLinks() {
        // The collection segment before /products/ is ignored; only the handle and the variant
        // query parameter are kept.
        assertEquals(
            ResolvedDeepLink.Product("blue-shirt", "42"),
            helper.resolveDeepLink(Uri.parse("https://belvirex-demo.myshopify.com/collections/tops/products/blue-shirt?variant=42")),
        )
        assertEquals(ResolvedDeepLink.Cart, helper.resolveDeepLink(Uri.parse("https://belvirex-demo.myshopify.com/cart")))
    }

    @Test
    fun onlyTheShopsLinksOpenTheApp_andTheirUtmParametersAreKept() {
        assertNull(helper.validateDeepLink(view("https://elsewhere.example/products/blue-shirt")))
        // An intent with no data URI, such as a launcher start, resolves to nothing.
        assertNull(helper.validateDeepLink(Intent(Intent.ACTION_MAIN)))

        val resolved = helper.validateDeepLink(view("https://belvirex-demo.myshopify.com/products/blue-shirt?utm_source=mail&utm_campaign=spring"))

        // The UTM parameters do not appear in the result, and the variant is null because the link
        // has none.
        assertEquals(ResolvedDeepLink.Product("blue-shirt", null), resolved)
        assertEquals("mail", preferences.utmParams?.source)
        assertEquals("spring", preferences.utmParams?.campaign)
    }

    @Test
    fun screenDataNamesTheTarget() {
        assertEquals(
            mapOf("product_handle" to "blue-shirt", "variant_id" to "42"),
            helper.buildIntentDataFromResolvedDeepLink(ResolvedDeepLink.Product("blue-shirt", "42")),
        )
        assertEquals(mapOf("showCart" to "true"), helper.buildIntentDataFromResolvedDeepLink(ResolvedDeepLink.Cart))
        // A null link gives an empty map rather than null.
        assertEquals(emptyMap<String, Any>(), helper.buildIntentDataFromResolvedDeepLink(null))
    }

    /**
     * Returns the class name of the activity the manifest picks for the intent, or null when no
     * filter matches.
     */
    private fun activityFor(intent: Intent) = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)?.activityInfo?.name

    /** The screen MainActivity opens for [link], if any (the stand-in server running). */
    private fun openInMainActivity(link: String): Intent? =
        openMainActivity(view(link).addCategory(Intent.CATEGORY_BROWSABLE)).singleOrNull { it.component?.className != MainActivity::class.java.name }

    @Test
    fun shopAndSchemeLinks_openMainActivityAndTheirScreen() {
        // Both the https shop link and the belvirex scheme link are matched by MainActivity's
        // filters when browsable.
        for (link in listOf("https://belvirex-demo.myshopify.com/pages/shipping", "belvirex://collections/tops")) {
            assertEquals(MainActivity::class.java.name, activityFor(view(link).addCategory(Intent.CATEGORY_BROWSABLE)))
        }
        // use closes the server once both links are opened, so the checks below read only the
        // returned intents.
        val (page, collection) = StubServer.start().use {
            listOf(openInMainActivity("https://belvirex-demo.myshopify.com/pages/shipping"), openInMainActivity("belvirex://collections/tops"))
        }
        assertEquals(WebViewActivity::class.java.name, page?.component?.className)
        assertEquals("https://belvirex-demo.myshopify.com/pages/shipping", page?.getStringExtra("url"))

        assertEquals("co.belvirex.app.collectionlist.ProductsListActivity", collection?.component?.className)
        assertEquals("tops", collection?.getStringExtra("collectionHandle"))
    }

    @Test
    fun malformedLink_opensNoScreen() {
        // With a single slash after the scheme the link has no host, so no intent filter matches
        // it.
        val link = "https:/products/blue-shirt"
        assertNull(activityFor(view(link).addCategory(Intent.CATEGORY_BROWSABLE)))
        StubServer.start().use {
            assertNull(openInMainActivity(link))
            // A scheme link whose path names no known screen also opens nothing.
            assertNull(openInMainActivity("belvirex://nothing-here"))
        }
    }
}
