/*
 * Pairs a wishlist entity with its item entities and converts them into a Wishlist model.
 */
package co.belvirex.datamodel.models.wishlist.tapcartwishlist

import co.belvirex.datamodel.entities.wishlist.BelvirexWishItemEntity
import co.belvirex.datamodel.entities.wishlist.BelvirexWishlistEntity
import co.belvirex.datamodel.models.wishlist.Wishlist

data class BelvirexWishlistWithItems(
    val belvirexWishlist: BelvirexWishlistEntity = BelvirexWishlistEntity(),
    var belvirexWishItems: List<BelvirexWishItemEntity> = emptyList()
) {
    fun toWishlist(): Wishlist {
        return Wishlist(
            belvirexWishItems.reversed().map {
                it.toWishItem()
            },
            belvirexWishlist.id.toString(),
            belvirexWishlist.name
        )
    }
}
