/*
 * Room DAO for wishlists; besides the inherited writes, it looks up a wishlist by primary key and
 * returns null when none exists.
 */
package co.belvirex.datamodel.daos.wishlist

import androidx.room.Dao
import androidx.room.Query
import co.belvirex.datamodel.daos.BaseDao
import co.belvirex.datamodel.entities.wishlist.BelvirexWishlistEntity

@Dao
abstract class BelvirexWishlistDao : BaseDao<BelvirexWishlistEntity>() {

    @Query("SELECT * FROM BelvirexWishlist WHERE id = :id")
    abstract suspend fun getWishlistById(id: Long): BelvirexWishlistEntity?
}
