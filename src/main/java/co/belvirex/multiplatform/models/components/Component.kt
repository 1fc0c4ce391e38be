/*
 * Declares the sealed, serializable contract that component classes implement: nullable type,
 * specifications, properties and data, each keyed by a Schema constant.
 */
package co.belvirex.multiplatform.models.components

import co.belvirex.multiplatform.models.components.properties.Properties
import co.belvirex.multiplatform.models.components.specifications.Specifications
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because it is sealed, implementations must share this module and package, which lets
 * kotlinx.serialization build its polymorphic serializer.
 */
@Serializable
sealed interface Component {
    @SerialName(Schema.DATA)
    val data: ComponentData?

    @SerialName(Schema.PROPERTIES)
    val properties: Properties?

    @SerialName(Schema.SPECIFICATIONS)
    val specifications: Specifications?

    @SerialName(Schema.TYPE)
    val type: ComponentType?

    object Schema {
        const val DATA = "data"
        const val PROPERTIES = "properties"
        const val SPECIFICATIONS = "specifications"
        const val TYPE = "type"
    }
}
