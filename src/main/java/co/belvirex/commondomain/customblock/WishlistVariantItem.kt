/*
 * Identifies one product variant in a wishlist by its product and variant IDs.
 */
package co.belvirex.commondomain.customblock

data class WishlistVariantItem(
    val productId: String,
    val variantId: String,
)
