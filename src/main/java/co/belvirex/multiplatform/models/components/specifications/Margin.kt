package co.belvirex.multiplatform.models.components.specifications

import kotlinx.serialization.Serializable

/** The `margin` of a component's specifications; nothing reads its fields yet. */
@Serializable
class Margin
