package co.belvirex.commondomain.pokos.customblock

import java.math.BigDecimal

/** The product a custom block sees as its `product` variable. */
data class CustomBlockVariableProduct(
    val id: String? = null,
    val availableForSale: Boolean? = null,
    val compareAtPrice: BigDecimal? = null,
    val descriptionHtml: String? = null,
    val handle: String? = null,
    val images: List<String> = emptyList(),
    val options: List<CustomBlockVariableProductOption> = emptyList(),
    val price: BigDecimal? = null,
    val tags: List<String>? = null,
    val title: String? = null,
    val onlineStoreUrl: String? = null,
    val vendor: String? = null,
    val customMeta: List<CustomBlockVariableMetafield> = emptyList(),
    val variants: List<CustomBlockVariableProductVariant> = emptyList(),
    val selectedVariant: CustomBlockVariableSelectedVariant? = null,
    val collection: CustomBlockVariableCollection? = null,
)
