/*
 * Optional cart and loyalty icons; each is null when absent from the JSON.
 */
package co.belvirex.multiplatform.models.themes

import kotlinx.serialization.Serializable

@Serializable
data class Iconography(
    val cart: Icon? = null,
    val loyalty: Icon? = null
)
