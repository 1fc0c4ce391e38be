package co.belvirex.app.utils.repositories.productoptions

import co.belvirex.app.models.productoption.ProductOption
import co.belvirex.app.models.productoption.ProductOptionValue
import com.shopify.buy3.Storefront

/**
 * getProductOptions ignores the current selection, so a caller that needs only reachable or
 * purchasable values has to filter its result through the two checks below. Pass both checks the
 * same product and the same selection map so their answers agree.
 */
interface ProductOptionsRepositoryInterface {

    /**
     * Returns the Product Options disregarding the validity of the combination.
     * There might be ProductOptionValues that when selected combined with the other selected Options
     * return no ProductOptionValues for the rest of the Options.
     */
    suspend fun getProductOptions(product: Storefront.Product, withColoredProductOptions: Boolean = true): List<ProductOption>

    /**
     * Checks whether a ProductOptionValue can become part of a valid ProductOption selection
     * (returns true) or not (returns false).
     * This function drastically differs from isProductOptionValueAvailableForPurchase in that if
     * there's a selection of options which has no variant selection for another option, then
     * if there are variants for the ProductOptionValue being passed here, this method will return
     * true, where the rest of the function will return false.
     */
    fun isProductOptionValidVariant(
        product: Storefront.Product,
        productOptionValue: ProductOptionValue,
        productOption: ProductOption,
        productOptionsSelectionMap: Map<String, Int?>
    ): Boolean

    /**
     * Checks whether a ProductOptionValue is available for purchase with the given productOption.
     * There might be cases when picking a Variant from a ProductOption means that other ProductOptions
     * have no possible combinations.
     */
    fun isProductOptionValueAvailableForPurchase(
        product: Storefront.Product,
        productOptionValue: ProductOptionValue,
        productOption: ProductOption,
        productOptionsSelectionMap: Map<String, Int?>
    ): Boolean
}
