/*
 * Pairs an edited wishlist product with its list position and wishlist id.
 */
package co.belvirex.app.wishlists.favorites.pokos

import co.belvirex.app.utils.pokos.ProductWithVariantId

data class WishlistItemUpdatedData(
    val position: Int,
    val productWithVariantId: ProductWithVariantId,
    val wishlistId: String
)
