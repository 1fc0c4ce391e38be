package co.belvirex.app.utils.helpers

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface
import co.belvirex.app.utils.usecases.cart.SetSellingPlanOnCartItemUseCase
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.datamodel.helpers.RawIdHelper
import javax.inject.Inject

/** Turns the line items a custom block sends into cart items. */
class CustomBlockCartItemsHelper @Inject constructor(
    private val variantsDataSource: VariantsDataSourceInterface,
    private val setSellingPlanOnCartItemUseCase: SetSellingPlanOnCartItemUseCase,
) {

    /**
     * Fetches the items' variants and gives each item its variant, quantity, attributes and selling plan. An item whose
     * variant is not found, or whose selling plan the product does not offer, is left out.
     */
    suspend fun convertToCartItems(items: List<CustomBlockCartItem>): List<CartItem> {
        if (items.isEmpty()) return emptyList()
        val variants = variantsDataSource.findVariantsById(items.map { RawIdHelper.toVariantId(it.variantRawId) })
            .associateBy { RawIdHelper.rawId(it) }
        return items.mapNotNull { item ->
            val variant = variants[item.variantRawId] ?: return@mapNotNull null
            val cartItem = CartItem(
                product = variant.product,
                variant = variant,
                count = item.quantity,
                attributes = item.attributes.associate { it.key to it.value },
            )
            setSellingPlanOnCartItemUseCase(cartItem, item.sellingPlanRawId)
        }
    }
}
