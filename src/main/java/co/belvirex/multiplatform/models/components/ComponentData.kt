/*
 * Sealed marker type for component payloads, such as ImageComponentData.
 */
package co.belvirex.multiplatform.models.components

import kotlinx.serialization.Serializable

@Serializable
sealed interface ComponentData
