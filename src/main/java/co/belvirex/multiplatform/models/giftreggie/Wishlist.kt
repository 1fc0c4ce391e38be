/*
 * A wishlist's optional id and owner; each decodes as null when absent.
 */
package co.belvirex.multiplatform.models.giftreggie

import kotlinx.serialization.Serializable

@Serializable
data class Wishlist(
    val id: Long? = null,
    val owner: Owner? = null,
)
