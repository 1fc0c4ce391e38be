/*
 * Reads a user's wishlists together with their items as BelvirexWishlistWithItems, and deletes all
 * wishlist rows belonging to a user.
 */
package co.belvirex.datamodel.daos.wishlist

import androidx.room.Dao
import androidx.room.Query
import co.belvirex.datamodel.models.wishlist.tapcartwishlist.BelvirexWishlistWithItems

@Dao
interface BelvirexWishlistWithItemsDao {

    /**
     * Returns an empty list when the user has no wishlists.
     */
    @Query("SELECT * FROM BelvirexWishlist WHERE user_id = :userId")
    suspend fun getWishlistsWithItems(userId: Long): List<BelvirexWishlistWithItems>

    /**
     * Both user and id must match, so another user's list id yields no row.
     */
    @Query("SELECT * FROM BelvirexWishlist WHERE user_id = :userId AND id = :listId")
    suspend fun getSelectedWishlistWithItemsById(userId: Long, listId: Long): BelvirexWishlistWithItems

    @Query("DELETE FROM BelvirexWishlist WHERE user_id = :userId")
    suspend fun deleteWishlists(userId: Long)
}
