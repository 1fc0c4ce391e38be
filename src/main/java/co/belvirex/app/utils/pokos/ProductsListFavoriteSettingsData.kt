/*
 * Carries two flags for product lists: wishlist enabled and user token expired.
 */
package co.belvirex.app.utils.pokos

data class ProductsListFavoriteSettingsData(
    val isWishlistEnabled: Boolean,
    val userTokenIsExpired: Boolean
)
