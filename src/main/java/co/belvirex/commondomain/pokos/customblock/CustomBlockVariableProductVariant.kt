/*
 * A product variant whose scalar fields are all nullable. Selected options and custom meta default
 * to empty, while selling plan allocations may be null.
 */
package co.belvirex.commondomain.pokos.customblock

import java.math.BigDecimal

data class CustomBlockVariableProductVariant(
    val id: String? = null,
    val title: String? = null,
    val image: String? = null,
    val availableForSale: Boolean? = null,
    val price: BigDecimal? = null,
    val compareAtPrice: BigDecimal? = null,
    val sku: String? = null,
    val selectedOptions: List<CustomBlockVariableSelectedOption> = emptyList(),
    val sellingPlanAllocations: List<CustomBlockVariableSellingPlanAllocations>? = null,
    val customMeta: Map<String, Map<String, String>> = emptyMap(),
)
