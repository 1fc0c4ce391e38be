/*
 * Holds the product and variant identifiers of one wishlist item.
 */
package co.belvirex.app.analytics.models

data class WishlistItemAnalytics(
    val productId: String,
    val variantId: String
)
