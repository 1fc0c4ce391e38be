/*
 * Wishlist row owned by userId; the name falls back to "My Favorites" when omitted.
 */
package co.belvirex.datamodel.entities.wishlist

import co.belvirex.datamodel.entities.BelvirexEntity

data class BelvirexWishlistEntity(
    override val id: Long = 0L,
    val userId: Long = 0L,
    val name: String = "My Favorites"
): BelvirexEntity
