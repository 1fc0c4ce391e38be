/*
 * Room DAO for wishlist items; on top of BaseDao, it deletes or finds items by variant_id, always
 * within a single wishlist_id.
 */
package co.belvirex.datamodel.daos.wishlist

import androidx.room.Dao
import androidx.room.Query
import co.belvirex.datamodel.daos.BaseDao
import co.belvirex.datamodel.entities.wishlist.BelvirexWishItemEntity

@Dao
abstract class BelvirexWishItemDao : BaseDao<BelvirexWishItemEntity>() {

    /**
     * Room expands the list into the IN clause, so ids [a, b] delete only the rows with those
     * variants in the given wishlist.
     */
    @Query("DELETE FROM BelvirexWishItem where wishlist_id = :wishlistId AND variant_id IN (:variantIds)")
    abstract suspend fun deleteItemsByVariantIds(wishlistId: Long, variantIds: List<String>)

    @Query("SELECT * FROM BelvirexWishItem WHERE variant_id = :variantId AND wishlist_id = :wishlistId")
    abstract suspend fun getWishItemByVariantId(variantId: String, wishlistId: Long): BelvirexWishItemEntity?
}
