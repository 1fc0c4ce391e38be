package co.belvirex.multiplatform.models.giftreggie

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** The products of a registry, as GiftReggie sends them. */
@Serializable
data class ProductResponse(
    val products: List<JsonObject> = emptyList(),
)
