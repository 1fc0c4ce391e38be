package co.belvirex.multiplatform.models.pages.cart

import co.belvirex.multiplatform.models.components.Component
import co.belvirex.multiplatform.serialization.ImmutableListSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.Serializable

/** Custom blocks shown before and after the cart's products list. */
@Serializable
data class CartCustomProductsListSettings(
    @Serializable(with = ImmutableListSerializer::class)
    val leadingCartCustomBlocks: ImmutableList<Component>? = null,
    @Serializable(with = ImmutableListSerializer::class)
    val trailingCartCustomBlocks: ImmutableList<Component>? = null,
)
