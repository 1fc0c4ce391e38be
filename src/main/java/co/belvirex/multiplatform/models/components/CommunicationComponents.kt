/*
 * Defines the image component as a serializable Component whose payload is an optional Image.
 * Serial names are kept as constants in nested Schema objects.
 */
package co.belvirex.multiplatform.models.components

import co.belvirex.multiplatform.models.appconfig.Image
import co.belvirex.multiplatform.models.components.properties.Properties
import co.belvirex.multiplatform.models.components.specifications.Specifications
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object CommunicationComponents {
    /**
     * The serial name is the class discriminator used when a Component is decoded polymorphically;
     * it matches ComponentType.ImageComponent's value "image-component".
     */
    @Serializable
    @SerialName(Schema.IMAGE_COMPONENT)
    data class ImageComponent(
        override val type: ComponentType? = null,
        override val specifications: Specifications? = null,
        override val properties: Properties? = null,
        override val data: ImageComponentData? = null,
    ) : Component {
        @Serializable
        data class ImageComponentData(
            @SerialName(Schema.IMAGE)
            val image: Image? = null,
        ) : ComponentData {
            object Schema {
                const val IMAGE = "image"
            }
        }
    }

    object Schema {
        const val IMAGE_COMPONENT = "image-component"
    }
}
