/*
 * Decodes one registry from a required registry key; a missing key fails decoding.
 */
package co.belvirex.multiplatform.models.giftreggie

import kotlinx.serialization.Serializable

@Serializable
data class RegistryResponse(
    val registry: Registry,
)
