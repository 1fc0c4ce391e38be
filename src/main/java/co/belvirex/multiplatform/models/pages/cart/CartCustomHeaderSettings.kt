package co.belvirex.multiplatform.models.pages.cart

import co.belvirex.multiplatform.models.components.Component
import co.belvirex.multiplatform.serialization.ImmutableListSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.Serializable

/** Custom blocks shown after the cart header. */
@Serializable
data class CartCustomHeaderSettings(
    @Serializable(with = ImmutableListSerializer::class)
    val trailingCartCustomBlocks: ImmutableList<Component>? = null,
)
