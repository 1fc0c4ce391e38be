package co.belvirex.multiplatform.models.giftreggie

import kotlinx.serialization.Serializable

/** The answer of `fetchWishlists`. */
@Serializable
data class GiftReggieResponse(
    val wishlists: List<Wishlist> = emptyList(),
)
