package co.belvirex.multiplatform.models.giftreggie

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** The products to set on a registry, as GiftReggie takes them. */
@Serializable
data class ProductRequest(
    val products: List<JsonObject> = emptyList(),
)
