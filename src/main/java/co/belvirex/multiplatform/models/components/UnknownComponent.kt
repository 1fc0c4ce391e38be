package co.belvirex.multiplatform.models.components

import co.belvirex.multiplatform.models.components.properties.Properties
import co.belvirex.multiplatform.models.components.specifications.Specifications
import kotlinx.serialization.Serializable

/** A component of a type this app does not know; its data is dropped. */
@Serializable
data class UnknownComponent(
    override val type: ComponentType? = null,
    override val specifications: Specifications? = null,
    override val properties: Properties? = null,
) : Component {
    override val data: ComponentData? get() = null
}
