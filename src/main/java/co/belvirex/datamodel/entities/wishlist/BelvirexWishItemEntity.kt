/*
 * Room table row for one product variant saved in a wishlist, converting to and from the WishItem
 * model; wishlistId must match an existing BelvirexWishlistEntity id, and deleting that wishlist
 * deletes its items via the cascading foreign key.
 */
package co.belvirex.datamodel.entities.wishlist

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import co.belvirex.datamodel.entities.BelvirexEntity
import co.belvirex.datamodel.models.wishlist.WishItem

@Entity(
    foreignKeys = [ForeignKey(entity = BelvirexWishlistEntity::class, parentColumns = ["id"], childColumns = ["wishlistId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("productId"), Index("variantId"), Index("wishlistId")]
)
data class BelvirexWishItemEntity(
    @PrimaryKey(autoGenerate = true)
    override val id: Long = 0L,
    val wishlistId: Long = 0L,
    val productHandle: String? = null,
    val productId: String = "",
    val variantId: String = "",
): BelvirexEntity {
    /**
     * Reads nothing from the receiver and builds a fresh entity whose id stays 0, so Room assigns
     * a new key on insert.
     */
    fun fromWishItem(wishItem: WishItem, wishlistId: Long) = BelvirexWishItemEntity(
        wishlistId = wishlistId,
        productHandle = wishItem.productHandle,
        productId = wishItem.productId,
        variantId = wishItem.variantId
    )

    /**
     * Drops id and wishlistId, keeping only product fields.
     */
    fun toWishItem() = WishItem(productHandle, productId, variantId)
}
