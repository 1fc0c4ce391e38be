/*
 * Declares the id conversions that RawIdHelper implements, so callers can depend on this type
 * rather than on the singleton object.
 */
package co.belvirex.datamodel.helpers

import com.shopify.buy3.Storefront

interface RawIdHelperInterface {
    /**
     * Each rawId overload takes a Storefront object and returns its id with the type prefix
     * removed.
     */
    fun rawId(product: Storefront.Product): String
    fun rawId(productVariant: Storefront.ProductVariant): String
    fun rawId(customer: Storefront.Customer): String
    fun rawId(collection: Storefront.Collection): String
    fun rawId(checkout: Storefront.Checkout): String
    fun rawId(sellingPlan: Storefront.SellingPlan): String
    fun rawId(cartLine: Storefront.BaseCartLine): String
    fun rawId(metafield: Storefront.Metafield): String
    /**
     * The toRaw methods take a global id string, which RawIdHelper accepts plain or base64, and
     * return the bare part.
     */
    fun toRawSellingPlanId(id: String): String
    fun toRawCollectionId(id: String): String
    fun toRawCheckoutOrCartId(id: String): String
    fun toRawStoreId(id: String): String
    fun toRawProductId(id: String): String
    fun toRawVariantId(id: String): String
    /**
     * The to methods prepend a type prefix to a bare id to build a plain global id.
     */
    fun toVariantId(id: Long): String
    fun toVariantId(id: String): String
    fun toSellingPlanId(id: String): String
    fun toLineItemId(id: String?): String
    fun toProductId(id: String): String
    fun toCollectionId(id: Long): String
    fun toCollectionId(id: String): String
    fun toCustomerId(id: String): String
}
