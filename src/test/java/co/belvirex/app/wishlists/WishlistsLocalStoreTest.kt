/*
 * Drives the wishlist repository, screens and view models against the local store under
 * Robolectric, with the app started once per class through startAppOnStandIn and only the
 * belvirex-wishlist-v2 integration enabled. Before each test the customer is authenticated and the
 * repository's wishlist state is dropped with onLogout. After each test the lists are cleared and
 * the cart and user repositories are reset, so no test sees another test's lists or bag.
 * Repository calls run through onIo and their results are asserted directly, while screens and
 * LiveData are polled with idleUntil until the expected state appears.
 */
package co.belvirex.app.wishlists

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.appSettings
import co.belvirex.app.idle
import co.belvirex.app.idleUntil
import co.belvirex.app.onIo
import co.belvirex.app.startAppOnStandIn
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.extensions.shopify.currencyPrice
import co.belvirex.app.utils.extensions.shopify.variantsObjects
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.wishlists.favorites.FavoritesViewModel
import co.belvirex.app.wishlists.wishlistSelection.WishlistSelectionFragment
import co.belvirex.app.wishlists.favorites.sealeds.FavoriteItem
import co.belvirex.app.wishlists.wishlistSelectorDialog.WishlistSelectorViewModel
import co.belvirex.app.wishlists.wishlistSelectorRemoveDialog.WishlistSelectorRemoveViewModel
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.stubserver.StubServer
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistUpdateSource
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** The wishlists on the local Room store (the settings' belvirex-wishlist-v2 integration), signed in as the stand-in customer. */
@RunWith(RobolectricTestRunner::class)
class WishlistsLocalStoreTest {

    /**
     * server stays null until the first test's setup starts it, and stopServer closes it once
     * every test in the class has run.
     */
    companion object {
        // one server and one app start for the class: the app keeps the first server's address
        private var server: StubServer? = null

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Setting it back to null marks it closed, so the null check in signIn would start a
            // new app and server.
            server?.close()
            server = null
        }
    }

    @Before
    fun signIn() {
        // Only the first test's setup takes this branch; later tests reuse the running app and its
        // server.
        if (server == null) {
            // The block sets integrations to a single enabled entry, so belvirex-wishlist-v2 is
            // the only wishlist integration the settings list.
            server = startAppOnStandIn { data ->
                val settings = data.appSettings()
                settings["integrations"] = listOf(mapOf("name" to "belvirex-wishlist-v2", "enabled" to true))
            }
        }
        // Authentication runs before every test, because clearLists clears UserRepository after
        // each one.
        onIo { UserRepository.authenticateUser("jane@belvirex.example", "demo-password") }
        // onLogout right after sign-in drops the repository's held wishlist state, so a test's
        // first getWishlistCache reads the lists again.
        WishlistRepository.onLogout()
    }

    @After
    fun clearLists() {
        // clearWishlists runs before onLogout and UserRepository.clear, so the lists are cleared
        // while the customer is still signed in.
        onIo { WishlistRepository.clearWishlists() }
        WishlistRepository.onLogout()
        CartRepository.clear()
        UserRepository.clear()
    }

    @Test
    fun list_isRenamed() {
        // Reading the cache first loads the lists that onLogout in signIn dropped, before a new
        // one is created.
        onIo { WishlistRepository.getWishlistCache() }
        val created = onIo { WishlistRepository.createNewWishlist("Gifts") }

        // The second assertion reads the list again by listId rather than relying only on the
        // returned object.
        val renamed = onIo { WishlistRepository.updateWishlistName("Birthday", created, WishlistUpdateSource.wishlist_settings) }
        assertEquals("Birthday", renamed.listName)
        assertEquals("Birthday", onIo { WishlistRepository.getWishlistByWishlistId(created.listId) }.listName)
    }

    @Test
    fun selectionScreen_deletesAListThroughItsConfirmation() {
        onIo { WishlistRepository.getWishlistCache() }
        val gifts = onIo { WishlistRepository.createNewWishlist("Gifts") }
        val app = BelvirexBaseApplication.getInstance()
        // setup() takes the activity through create, start and resume, so the nav host's selection
        // fragment exists and starts loading.
        val activity = Robolectric.buildActivity(WishlistsActivity::class.java, Intent(app, WishlistsActivity::class.java)).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.wishlistSelectionRecyclerView)
        // After Gifts is added the adapter holds 2 rows; deleting Gifts below must bring it down
        // to 1.
        assertTrue(idleUntil { recycler.adapter?.itemCount == 2 })

        // the list's swipe delete button, then the dialog's confirm button
        val selection = activity.supportFragmentManager.findFragmentById(R.id.wishlistNavHost)!!.childFragmentManager.fragments
            .filterIsInstance<WishlistSelectionFragment>().single()
        // Calling onItemDeleteClicked directly only opens the confirmation dialog; Gifts stays in
        // the cache until that dialog's primary button is clicked.
        selection.onItemDeleteClicked(gifts)
        // getLatestDialog returns the most recently shown dialog, so this relies on the
        // confirmation being the last dialog opened.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.primaryButton).performClick()
        assertTrue(idleUntil { recycler.adapter?.itemCount == 1 })
        // The repository is checked as well as the recycler, so the deletion must have reached the
        // stored lists and not only the screen.
        assertFalse(onIo { WishlistRepository.getWishlistCache() }.containsKey(gifts.listId))
    }

    @Test
    fun namingScreen_refusesAnEmptyNameAndCreatesANamedList() {
        val app = BelvirexBaseApplication.getInstance()
        // The create_wishlist start destination opens the activity on the naming screen, where
        // listNamingEditText and updateWishlistNameBtn are found.
        val intent = Intent(app, WishlistsActivity::class.java).putExtra("wishlist_start_destination", "create_wishlist")
        val activity = Robolectric.buildActivity(WishlistsActivity::class.java, intent).setup().get()
        val name = activity.findViewById<EditText>(R.id.listNamingEditText)
        val submit = activity.findViewById<Button>(R.id.updateWishlistNameBtn)
        // Counted before any click, so the empty-name click can be shown to leave the number of
        // lists unchanged.
        val listsBefore = onIo { WishlistRepository.getWishlistCache() }.size

        submit.performClick()
        // A fixed one-second idle gives a refused submit time to act, since there is no new state
        // for idleUntil to wait for.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(listsBefore, onIo { WishlistRepository.getWishlistCache() }.size)

        name.setText("Trips")
        submit.performClick()
        // The new list is found by name, because the test never learns its id.
        assertTrue(idleUntil { onIo { WishlistRepository.getWishlistCache() }.values.any { it.listName == "Trips" } })
    }

    /** The default list holding the stand-in shop's first tee, open in the favorites screen's view model. */
    private fun openListWithOneItem(): FavoritesViewModel {
        // The list is taken by position in the cache's key order, not by name.
        val listId = onIo { WishlistRepository.getWishlistCache() }.keys.first()
        val product = onIo { ShopifyProductsDataSource.findProductsById(listOf("gid://shopify/Product/1001")) }.single()
        // The product's first variant is stored by its raw id; the tests later find it again by
        // matching item.variantId.
        onIo { WishlistRepository.addItemToWishlistWithId(listId, RawIdHelper.rawId(product.variantsObjects!!.first()), product, WishlistAddType.product_page) }
        // init(listId) only starts the load, so callers must wait on favoriteItemsLiveData before
        // reading items.
        return FavoritesViewModel().apply { init(listId) }
    }

    /**
     * Keeps only FavoriteItem.Item entries, dropping the sealed class's other kinds, and gives an
     * empty list while the LiveData holds no value.
     */
    private fun FavoritesViewModel.items() = favoriteItemsLiveData.value.orEmpty().filterIsInstance<FavoriteItem.Item>()

    @Test
    fun favorites_showTheListsItemsWithPricesAndRemoveOneBySwipe() {
        val viewModel = openListWithOneItem()
        assertTrue(idleUntil { viewModel.items().size == 1 })
        val item = viewModel.items().single().product
        // The stored variant is found by comparing raw ids, and its currencyPrice must be above
        // zero so the screen has a price to show.
        val variant = item.product.variantsObjects!!.first { RawIdHelper.rawId(it) == item.variantId }
        assertTrue(variant.currencyPrice.signum() > 0)
        assertEquals(1, viewModel.itemsCountLiveData.value)
        // back on the screen with the list unchanged: no page is fetched and added again
        viewModel.refreshUIFromWishlistCache()
        // A fixed idle is used because the point is that the count stays at 1, not that it reaches
        // a new value.
        idle(1000)
        assertEquals(1, viewModel.items().size)

        // the swipe's trash button
        viewModel.onRemoveItemClicked(0)
        // The empty-view flag is awaited, then the repository must show the list itself holding 0
        // items.
        assertTrue(idleUntil { viewModel.showEmptyViewLiveData.value == true })
        assertEquals(0, onIo { WishlistRepository.getWishlistCache() }.values.first().items.size)
    }

    @Test
    fun favorites_addAnItemToTheBag() {
        val viewModel = openListWithOneItem()
        assertTrue(idleUntil { viewModel.items().size == 1 })
        val item = viewModel.items().single().product
        val variant = item.product.variantsObjects!!.first { RawIdHelper.rawId(it) == item.variantId }

        // Success is read from CartRepository's item count, which clearLists resets after each
        // test so an earlier test's bag cannot satisfy it.
        viewModel.onAddToBagClicked(item.product, variant)
        assertTrue(idleUntil { (CartRepository.itemsCountLiveData.value ?: 0) > 0 })
    }

    @Test
    fun dialogs_addAProductToAChosenListAndRemoveIt() {
        val list = onIo { WishlistRepository.getWishlistCache() }.values.first()
        val product = onIo { ShopifyProductsDataSource.findProductsById(listOf("gid://shopify/Product/1001")) }.single()

        // The add dialog's view model takes its product and tracking values from init; load() must
        // follow before its rows appear.
        val add = WishlistSelectorViewModel().apply {
            init(AddToWishlistParameter(product, wishlistAddType = WishlistAddType.product_list, wishlistUpdateSource = WishlistUpdateSource.wishlist_home))
        }
        add.load()
        assertTrue(idleUntil { add.wishlistItemsLiveData.value?.size == 2 }) // the list and "create a new wishlist"
        // Selecting the existing list adds the product, which is then checked through the
        // repository rather than the view model.
        add.selectWishlist(wishlistItem = list)
        assertTrue(idleUntil { onIo { WishlistRepository.getWishlistByWishlistId(list.listId) }.items.size == 1 })

        val remove = WishlistSelectorRemoveViewModel().apply {
            init(RemoveFromWishlistParameter(product, wishlistUpdateSource = WishlistUpdateSource.wishlist_home))
        }
        // The same list is passed back, and success is its items becoming empty.
        remove.removeFromWishlist(list)
        assertTrue(idleUntil { onIo { WishlistRepository.getWishlistByWishlistId(list.listId) }.items.isEmpty() })
    }
}
