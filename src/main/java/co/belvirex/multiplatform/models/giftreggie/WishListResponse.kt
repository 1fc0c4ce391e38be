/*
 * Decodes one wishlist from a required wishlist key; a missing key fails decoding.
 */
package co.belvirex.multiplatform.models.giftreggie

import kotlinx.serialization.Serializable

@Serializable
data class WishListResponse(
    val wishlist: Wishlist,
)
