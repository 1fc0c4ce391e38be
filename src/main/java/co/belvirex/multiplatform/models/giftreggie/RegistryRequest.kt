/*
 * Wraps one registry under a registry key that has no default and must be present.
 */
package co.belvirex.multiplatform.models.giftreggie

import kotlinx.serialization.Serializable

@Serializable
data class RegistryRequest(
    val registry: Registry,
)
