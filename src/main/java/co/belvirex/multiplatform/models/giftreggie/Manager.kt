package co.belvirex.multiplatform.models.giftreggie

import kotlinx.serialization.Serializable

/** A manager of a [Registry]; nothing reads its fields yet. */
@Serializable
class Manager
