package co.belvirex.multiplatform.models.pages.cart

import co.belvirex.multiplatform.models.components.Component
import co.belvirex.multiplatform.serialization.ImmutableListSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.Serializable

/** Custom blocks shown before the cart footer. */
@Serializable
data class CartCustomFooterSettings(
    @Serializable(with = ImmutableListSerializer::class)
    val leadingCartCustomBlocks: ImmutableList<Component>? = null,
)
