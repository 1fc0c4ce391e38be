/*
 * Tests the Room AppDatabase on an in-memory instance under Robolectric, working through the user,
 * wishlist, wish item and wishlist-with-items DAOs. Before each test a fresh database is built,
 * and after each test it is closed. Each test seeds one user, a wishlist named "Summer" and two
 * items through a shared helper that returns the user and wishlist ids. The tests then check
 * reading a wishlist back, deleting a user's wishlists and array inserts that meet existing rows.
 */
package co.belvirex.datamodel

import androidx.room.Room
import co.belvirex.datamodel.entities.user.UserEntity
import co.belvirex.datamodel.entities.wishlist.BelvirexWishItemEntity
import co.belvirex.datamodel.entities.wishlist.BelvirexWishlistEntity
import co.belvirex.datamodel.models.wishlist.WishItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private lateinit var db: AppDatabase

    @Before
    fun openDatabase() {
        // A new in-memory database for each test means no rows carry over from one test to the
        // next.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    }

    @After
    fun closeDatabase() = db.close()

    /**
     * Returns (userId, listId). The second item is given no productHandle, so it is expected to
     * read back as null.
     */
    private suspend fun wishlistWithTwoItems(): Pair<Long, Long> {
        val userId = db.userDao().insert(UserEntity(appId = "app", email = "ann@shop.test"))
        val listId = db.belvirexWishlistDao().insert(BelvirexWishlistEntity(userId = userId, name = "Summer"))
        db.belvirexWishItemDao().insert(BelvirexWishItemEntity(wishlistId = listId, productHandle = "hat", productId = "p1", variantId = "v1"))
        db.belvirexWishItemDao().insert(BelvirexWishItemEntity(wishlistId = listId, productId = "p2", variantId = "v2"))
        return userId to listId
    }

    @Test
    fun storesAWishlistWithItsItemsAndReadsItBack() = runBlocking {
        val (userId, listId) = wishlistWithTwoItems()
        // This wishlist belongs to a different user id, so the per-user query at the end must
        // leave it out and return only listId.
        db.belvirexWishlistDao().insert(BelvirexWishlistEntity(userId = userId + 1))

        assertEquals(userId, db.userDao().getUserByAppIdAndEmail("app", "ann@shop.test")?.id)
        val wishlist = db.belvirexWishlistWithItemsDao().getSelectedWishlistWithItemsById(userId, listId).toWishlist()
        assertEquals(listId.toString(), wishlist.listId)
        assertEquals("Summer", wishlist.listName)
        // The p2 item is expected before the p1 item, the reverse of the order they were inserted
        // in, so this assertion depends on the ordering the DAO returns.
        assertEquals(listOf(WishItem(null, "p2", "v2"), WishItem("hat", "p1", "v1")), wishlist.items)
        assertEquals(listOf(listId), db.belvirexWishlistWithItemsDao().getWishlistsWithItems(userId).map { it.belvirexWishlist.id })
    }

    @Test
    fun deletingAUsersWishlistsDeletesTheirItems() = runBlocking {
        val (userId, listId) = wishlistWithTwoItems()

        db.belvirexWishlistWithItemsDao().deleteWishlists(userId)

        assertTrue(db.belvirexWishlistWithItemsDao().getWishlistsWithItems(userId).isEmpty())
        // The v1 item can no longer be found, which shows that deleting the wishlists also removed
        // their items.
        assertNull(db.belvirexWishItemDao().getWishItemByVariantId("v1", listId))
    }

    @Test
    fun insertingSeveralRows_keepsTheOnesThatExist() = runBlocking {
        val (userId, listId) = wishlistWithTwoItems()
        val item = db.belvirexWishItemDao().getWishItemByVariantId("v1", listId)!!

        // The first entity reuses userId with a new email. The check below expects "ann" to
        // remain, so the existing row is kept and only "cy" is added.
        db.userDao().insert(arrayOf<UserEntity?>(UserEntity(userId, "app", "bob@shop.test"), UserEntity(appId = "app", email = "cy@shop.test")))
        // copy keeps the stored item's key, so the "cap" change is expected to be dropped while v3
        // is added.
        db.belvirexWishItemDao().insert(arrayOf<BelvirexWishItemEntity?>(item.copy(productHandle = "cap"), BelvirexWishItemEntity(wishlistId = listId, productId = "p3", variantId = "v3")))

        assertEquals(userId, db.userDao().getUserByAppIdAndEmail("app", "ann@shop.test")?.id)
        assertTrue(db.userDao().getUserByAppIdAndEmail("app", "cy@shop.test") != null)
        assertEquals("hat", db.belvirexWishItemDao().getWishItemByVariantId("v1", listId)?.productHandle)
        assertTrue(db.belvirexWishItemDao().getWishItemByVariantId("v3", listId) != null)
    }
}
