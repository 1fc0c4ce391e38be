/*
 * Wraps one wishlist under a required wishlist key when serialized.
 */
package co.belvirex.multiplatform.models.giftreggie

import kotlinx.serialization.Serializable

@Serializable
data class WishListRequest(
    val wishlist: Wishlist,
)
