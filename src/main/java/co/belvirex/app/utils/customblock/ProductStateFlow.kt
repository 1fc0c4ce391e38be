/*
 * Publishes the custom block product variable, built on request from a Storefront product, an
 * optional selected variant id and an optional collection.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableProduct

import com.shopify.buy3.Storefront

class ProductStateFlow(
    private val getCustomBlockVariableProductUseCase: GetCustomBlockVariableProductUseCase = GetCustomBlockVariableProductUseCase()
) : VariableStateFlow<CustomBlockVariableProduct?>(
    key = "product"
) {
    suspend fun setProduct(
        product: Storefront.Product?,
        selectedVariantRawId: String?,
        collection: BelvirexCollection?
    ) {
        // Suspends until the use case finishes, then replaces the published value.
        mutableVariable.value =
            getCustomBlockVariableProductUseCase.invoke(product, selectedVariantRawId, collection)
    }
}
