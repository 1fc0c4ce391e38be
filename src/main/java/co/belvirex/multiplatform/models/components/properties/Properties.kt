package co.belvirex.multiplatform.models.components.properties

import kotlinx.serialization.Serializable

/** The `properties` of a component; nothing reads its fields yet. */
@Serializable
class Properties
