/*
 * Lists the component kinds, using @SerialName to set each constant's JSON string.
 */
package co.belvirex.multiplatform.models.components

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ComponentType {
    @SerialName("image-component")
    ImageComponent,

    /**
     * Encodes and decodes as the string "custom".
     */
    @SerialName("custom")
    CustomComponent,
}
