/*
 * Holds variant ids as an immutable list, read and written through ImmutableListSerializer; the
 * list is required, with no default value.
 */
package co.belvirex.multiplatform.models.giftreggie

import co.belvirex.multiplatform.serialization.ImmutableListSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.Serializable

@Serializable
data class Variants(
    @Serializable(with = ImmutableListSerializer::class)
    val variantIDs: ImmutableList<Long>,
)
