/*
 * Holds a list of registries; a missing registries key decodes as an empty list.
 */
package co.belvirex.multiplatform.models.giftreggie

import kotlinx.serialization.Serializable

@Serializable
data class RegistriesResponse(
    val registries: List<Registry> = emptyList(),
)
