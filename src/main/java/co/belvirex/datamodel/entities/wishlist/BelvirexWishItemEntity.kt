/*
 * Maps a wishlist item row, tied to its wishlist by wishlistId, to and from the WishItem model,
 * copying productHandle, productId and variantId across unchanged.
 */
package co.belvirex.datamodel.entities.wishlist

import co.belvirex.datamodel.entities.BelvirexEntity
import co.belvirex.datamodel.models.wishlist.WishItem

data class BelvirexWishItemEntity(
    override val id: Long = 0L,
    val wishlistId: Long = 0L,
    val productHandle: String? = null,
    val productId: String = "",
    val variantId: String = "",
): BelvirexEntity {
    /**
     * Builds a new entity with id left at 0L, reading nothing from the receiver instance.
     */
    fun fromWishItem(wishItem: WishItem, wishlistId: Long) = BelvirexWishItemEntity(
        wishlistId = wishlistId,
        productHandle = wishItem.productHandle,
        productId = wishItem.productId,
        variantId = wishItem.variantId
    )

    fun toWishItem() = WishItem(productHandle, productId, variantId)
}
