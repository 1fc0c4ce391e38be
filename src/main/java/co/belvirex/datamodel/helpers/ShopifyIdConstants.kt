/*
 * Holds the Shopify global id prefixes that RawIdHelper strips from ids and prepends to them, one
 * per resource type.
 */
package co.belvirex.datamodel.helpers

object ShopifyIdConstants {
    const val PRODUCT_PREFIX = "gid://shopify/Product/"
    const val PRODUCT_VARIANT_PREFIX = "gid://shopify/ProductVariant/"
    const val CUSTOMER_PREFIX = "gid://shopify/Customer/"
    const val COLLECTION_PREFIX = "gid://shopify/Collection/"
    const val CART_PREFIX = "gid://shopify/Cart/"
    const val CHECKOUT_PREFIX = "gid://shopify/Checkout/"
    const val LINE_ITEM_PREFIX = "gid://shopify/CartLine/"
    const val SELLING_PLAN_PREFIX = "gid://shopify/SellingPlan/"
    const val SHOP_PREFIX = "gid://shopify/Shop/"
    /**
     * Compared against the start of an id to tell base64-encoded global ids from plain ones; it is
     * not itself a resource prefix.
     */
    const val BASE_64_ENCODED_GLOBAL_PREFIX = "Z2lkOi8v"
    const val METAFIELD_PREFIX = "gid://shopify/Metafield/"
}
