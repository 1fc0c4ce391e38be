package co.belvirex.app.wishlists

import co.belvirex.app.appSettings
import co.belvirex.app.idle
import co.belvirex.app.idleUntil
import co.belvirex.app.onIo
import co.belvirex.app.startAppOnStandIn
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.StandInCustomer
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.extensions.shopify.currencyPrice
import co.belvirex.app.utils.extensions.shopify.variantsObjects
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.wishlists.favorites.FavoritesViewModel
import co.belvirex.app.wishlists.favorites.sealeds.FavoriteItem
import co.belvirex.app.wishlists.wishlistSelectorDialog.WishlistSelectorDialog
import co.belvirex.app.wishlists.wishlistSelectorRemoveDialog.WishlistSelectorRemoveDialog
import co.belvirex.app.wishlists.wishlistSelectorVariantDialog.WishlistSelectorVariantDialog
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.stubserver.StubServer
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistUpdateSource
import com.launchdarkly.sdk.android.LDClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.TimeUnit

/**
 * The wishlists on the remote data sources the settings choose (Swym; Simplistic; GiftReggie, with its LaunchDarkly flag
 * on), signed in as the stand-in customer whose lists on the stand-in server hold the tee in M.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WishlistsRemoteTest.FlagService::class], instrumentedPackages = ["com.launchdarkly.sdk.android"])
class WishlistsRemoteTest {

    /** The feature-flag service: GiftReggie's wishlists are on (the settings' Swym and Simplistic come before them). */
    @Implements(LDClient::class)
    class FlagService {
        /**
         * Returns true for the GiftReggie flag key and the caller's default for every other key.
         */
        @Implementation
        fun boolVariation(flagKey: String, defaultValue: Boolean): Boolean = flagKey == "is-gift-reggie-enabled" || defaultValue
    }

    /**
     * Assigned in start and closed in stop. Each test must call start, or stop fails on the
     * uninitialised field.
     */
    private lateinit var server: StubServer
    /**
     * A getter rather than a stored value, so it reads the current application instance each time.
     */
    private val app get() = BelvirexBaseApplication.getInstance()

    /** Starts the stand-in and the app with this one wishlist integration in the app's settings, signed in as the stand-in customer. */
    private fun start(name: String, vararg fields: Pair<String, Any?>) {
        server = startAppOnStandIn { data ->
            val settings = data.appSettings()
            // Replaces the settings' integrations with exactly one enabled entry named by name,
            // with the extra fields spread into the same map.
            settings["integrations"] = listOf(mapOf("name" to name, "enabled" to true, *fields))
        }
        onIo { StandInCustomer.signIn() }
    }

    private fun startWithSwym() = start("swym", "pid" to "belvirex-swym", "endpoint" to "https://api.belvirex.example/swym")

    @After
    fun stop() {
        // Clears the wishlist cache and the user before the server closes, so the next test starts
        // with no lists or customer left over.
        WishlistRepository.onLogout()
        UserRepository.clear()
        server.close()
    }

    /** The customer's lists as the server keeps them (the repository's cache dropped first). */
    private fun serverLists() = onIo { WishlistRepository.onLogout(); WishlistRepository.getWishlistCache() }.values.toList()

    /**
     * Loads product 1001, the tee, from the products data source. single() fails unless exactly
     * one product comes back.
     */
    private fun tee() = onIo { ShopifyProductsDataSource.findProductsById(listOf("gid://shopify/Product/1001")) }.single()

    @Test
    fun swym_isChosenFromTheSettingsWithTheCustomersLists() {
        startWithSwym()
        assertTrue(WishlistRepository.isWishlistEnabled())
        assertTrue(WishlistRepository.supportsMultiWishlist)
        // Swym is enabled, supports several lists, and requires list titles of at least 3
        // characters.
        assertEquals(3, WishlistRepository.getMinimumTitleLength())
        val list = serverLists().single()
        assertEquals("My Wishlist", list.listName)
        // The customer's one Swym list holds the tee, product 1001, in variant 2002.
        assertEquals(listOf("1001" to "2002"), list.items.map { it.productId to it.variantId })
    }

    @Test
    fun lists_createRenameFillChangeVariantEmptyAndDelete() {
        startWithSwym()
        val created = onIo { WishlistRepository.createNewWishlist("Gifts") }
        onIo { WishlistRepository.updateWishlistName("Birthday", created, WishlistUpdateSource.wishlist_settings) }
        // Creating "Gifts" and then renaming it to "Birthday" leaves the default list first and
        // the renamed one second.
        assertEquals(listOf("My Wishlist", "Birthday"), serverLists().map { it.listName })

        val tee = tee()
        onIo { WishlistRepository.addItemToWishlistWithId(created.listId, "2001", tee, WishlistAddType.product_page) }
        assertEquals(listOf("2001"), serverLists().single { it.listId == created.listId }.items.map { it.variantId })

        // updateWishItemInWishlist takes the new variant before the old one: here 2001 is replaced
        // by 2002, as the next assertion shows.
        onIo { WishlistRepository.updateWishItemInWishlist(created.listId, tee, "2002", "2001") }
        assertEquals(listOf("2002"), serverLists().single { it.listId == created.listId }.items.map { it.variantId })

        onIo { WishlistRepository.removeVariantFromWishlist(created.listId, "2002", tee) }
        assertTrue(serverLists().single { it.listId == created.listId }.items.isEmpty())

        onIo { WishlistRepository.deleteWishlist(created.listId, wishlistUpdateSource = WishlistUpdateSource.wishlist_settings) }
        assertEquals(listOf("My Wishlist"), serverLists().map { it.listName })
    }

    @Test
    fun favorites_showTheListsProductsWithPrices() {
        startWithSwym()
        val listId = serverLists().single().listId
        // init with the list's id makes the view model load that list's items into
        // favoriteItemsLiveData.
        val viewModel = FavoritesViewModel().apply { init(listId) }
        assertTrue(idleUntil { viewModel.favoriteItemsLiveData.value.orEmpty().any { it is FavoriteItem.Item } })
        val item = viewModel.favoriteItemsLiveData.value!!.filterIsInstance<FavoriteItem.Item>().single().product
        assertEquals("Classic Tee", item.product.title)
        // compareTo rather than equals, so prices of 20 and 20.00 both count as equal despite
        // their different scales.
        assertEquals(0, java.math.BigDecimal(20).compareTo(item.product.variantsObjects!!.single { RawIdHelper.rawId(it) == item.variantId }.currencyPrice))
    }

    private fun show(dialog: DialogFragment, vararg args: Pair<String, Any?>): DialogFragment {
        // Each call builds and sets up a new WishlistsActivity to host the dialog.
        val host = Robolectric.buildActivity(WishlistsActivity::class.java, Intent(app, WishlistsActivity::class.java)).setup().get()
        dialog.arguments = bundleOf(*args)
        dialog.show(host.supportFragmentManager, null)
        // Gives the dialog's view and its first data load time to settle before the caller reads
        // views.
        idle(500)
        return dialog
    }

    private fun DialogFragment.clickFirstList() {
        val lists = requireView().findViewById<RecyclerView>(R.id.wsdRecyclerView)!!
        // The message reports the adapter's item count, visibility and size, in case row 0 never
        // binds.
        assertTrue("lists: ${lists.adapter?.itemCount}, shown ${isVisible}, size ${lists.width}x${lists.height}", idleUntil { lists.findViewHolderForAdapterPosition(0) != null })
        lists.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun dialogs_removeAddAndAddWithVariant() {
        startWithSwym()
        val tee = tee()
        onIo { WishlistRepository.initializeWishlistCache() } // the remove dialog offers the lists in the repository's cache that hold the product (product screens load it)
        show(WishlistSelectorRemoveDialog(), "remove_from_wishlist_source" to RemoveFromWishlistParameter(tee, wishlistUpdateSource = WishlistUpdateSource.wishlist_home))
            .clickFirstList()
        // Clicking the first list in the remove dialog takes the tee off the customer's only list.
        assertTrue(idleUntil { serverLists().single().items.isEmpty() })

        show(WishlistSelectorDialog(), "add_to_wishlist_source" to AddToWishlistParameter(tee, wishlistAddType = WishlistAddType.product_list, wishlistUpdateSource = WishlistUpdateSource.wishlist_home))
            .clickFirstList()
        assertTrue(idleUntil { serverLists().single().items.size == 1 })
        val list = serverLists().single()
        // Empties the list again so the variant dialog below starts from no items.
        onIo { WishlistRepository.removeVariantFromWishlist(list.listId, list.items.single().variantId, tee) }

        val variant = show(WishlistSelectorVariantDialog(), "add_to_wishlist_source" to AddToWishlistParameter(tee, variantId = "2002", wishlistAddType = WishlistAddType.product_page, wishlistUpdateSource = WishlistUpdateSource.wishlist_home))
        variant.requireView().findViewById<android.view.View>(R.id.wishlistSave)!!.performClick()
        // Saving from the variant dialog adds exactly variant 2002.
        assertTrue(idleUntil { serverLists().single().items.map { it.variantId } == listOf("2002") })
    }

    @Test
    fun variantDialog_aSaveWithNoListToSaveTo_saysSoAndCloses() {
        startWithSwym()
        val dialog = show(WishlistSelectorVariantDialog(), "add_to_wishlist_source" to AddToWishlistParameter(tee(), variantId = "2002", wishlistAddType = WishlistAddType.product_page, wishlistUpdateSource = WishlistUpdateSource.wishlist_home))
        val host = dialog.requireActivity()
        UserRepository.clear() // signed out meanwhile: no lists
        WishlistRepository.onLogout()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS) // the save button ignores clicks within a second of the clock's start

        dialog.requireView().findViewById<android.view.View>(R.id.wishlistSave)!!.performClick()

        var message: android.widget.TextView? = null
        // The snackbar is searched in the host activity, because the dialog may already be gone
        // when the message appears.
        assertTrue(idleUntil { message = host.findViewById(com.google.android.material.R.id.snackbar_text); message != null })
        assertEquals("Something went wrong. Please try again.", message!!.text.toString())
        // After the failed save, the dialog is no longer attached.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun simplistic_favoritesShareTheListsLink() {
        // Simplistic needs no extra settings fields, so an empty map is passed.
        start("simplistic-wishlist", "fields" to emptyMap<String, Any?>())
        val activity = Robolectric.buildActivity(WishlistsActivity::class.java, Intent(app, WishlistsActivity::class.java)).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.favoritesRecyclerView)
        assertTrue(idleUntil { recycler.findViewHolderForAdapterPosition(0) != null })

        // the share header above the items (its click listener ignores clicks within a second of the clock's start)
        val header = recycler.findViewHolderForAdapterPosition(0)!!
        assertTrue(header is co.belvirex.app.wishlists.favorites.viewholders.FavoriteHeader)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        header.itemView.performClick()
        val customerId = onIo { UserRepository.getUserId() }!!
        var sent: Intent? = null
        // nextStartedActivity consumes each started intent it returns, so the first one found is
        // kept instead of being overwritten by a later null.
        assertTrue(idleUntil { sent = sent ?: shadowOf(activity).nextStartedActivity; sent != null })
        assertEquals(Intent.ACTION_SEND, sent!!.action)
        val text = sent!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The link runs from the first "https:" to the end of the shared text. The full text is
        // the failure message below.
        val link = android.net.Uri.parse(text.substring(text.indexOf("https:")))
        assertEquals(text, "/pages/wishlist", link.path)
        // The cid query parameter must equal the signed-in customer's id.
        assertEquals(customerId, link.getQueryParameter("cid"))
    }

    @Test
    fun simplistic_isChosenFromTheSettingsAndKeepsItemsAddedAndRemoved() {
        start("simplistic-wishlist", "fields" to emptyMap<String, Any?>())
        // Simplistic keeps a single list, and the calls below address it with the id "0".
        assertFalse(WishlistRepository.supportsMultiWishlist)
        val tee = tee()
        assertEquals(listOf("2002"), serverLists().single().items.map { it.variantId })

        onIo { WishlistRepository.addItemToWishlistWithId("0", "2001", tee, WishlistAddType.product_page) }
        // Compared as a set, because the server's order of the two variants is not fixed.
        assertEquals(setOf("2001", "2002"), serverLists().single().items.map { it.variantId }.toSet())

        // removing takes every variant of the product off the list
        onIo { WishlistRepository.removeVariantFromWishlist("0", "2002", tee) }
        assertTrue(serverLists().single().items.isEmpty())
    }

    @Test
    fun giftReggie_setsTheItemsOfTheCustomersOneList() {
        start("giftReggie", "storeID" to "belvirex-demo-gr", "storeAccessToken" to "gr-demo")
        assertFalse(WishlistRepository.supportsMultiWishlist)
        val list = serverLists().single()
        // GiftReggie exposes the customer's one list with id 9001 and that name.
        assertEquals("9001" to "Jane's Wishlist", list.listId to list.listName)

        val tee = tee()
        onIo { WishlistRepository.addItemToWishlistWithId(list.listId, "2001", tee, WishlistAddType.product_page) }
        assertEquals(listOf(2001L), server.giftReggieItems(9001))

        onIo { WishlistRepository.updateWishItemInWishlist(list.listId, tee, "2002", "2001") }
        assertEquals(listOf(2002L), server.giftReggieItems(9001))

        // deleting the one list empties it
        onIo { WishlistRepository.deleteWishlist(list.listId, wishlistUpdateSource = WishlistUpdateSource.wishlist_settings) }
        // Deleting GiftReggie's only list leaves no stored items for 9001.
        assertEquals(emptyList<Long>(), server.giftReggieItems(9001))
    }
}
