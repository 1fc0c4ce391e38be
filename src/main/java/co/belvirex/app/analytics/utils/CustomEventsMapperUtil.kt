/*
 * Resolves legacy event and property names to normalized ones, so callers can treat several older
 * spellings as one key. The forward table lists each normalized name with its aliases, and the
 * reverse table built from it once per instance serves the lookups.
 */
package co.belvirex.app.analytics.utils

class CustomEventsMapperUtil {
    /**
     * Each key is the normalized name and its list holds every input resolving to it, e.g. both
     * "Cart Total" and "Total Cart Value" give "cart_total_amount".
     */
    private val stringMappings = mapOf(
        "ProductViewed" to listOf("PRODUCT_VIEWED"),
        "CollectionViewed" to listOf("COLLECTION_VIEWED"),
        "AddedToWishlist" to listOf("WISHLIST_UPDATED"),
        "AddedToCart" to listOf("ADDED_TO_CART"),
        "CheckoutStarted" to listOf("CHECKOUT_CREATED_V2"),

        "product_id" to listOf("Product ID"),
        "product_title" to listOf("Product Title"),
        "product_image_url" to listOf("ImageUrl"),
        "product_url" to listOf("Url"),
        "product_tags" to listOf("Product Tags"),
        "variant_id" to listOf("Variant Id"),
        "variant_price" to listOf("Variant Price"),
        "variant_compare_at_price" to listOf(
            "CompareAtPrice",
            "Variant Compare At Price"
        ),
        "collection_id" to listOf("Collection ID", "Raw Collection ID"),
        "collection_title" to listOf("Collection Title"),
        "multi_currency_code" to listOf("Currency Code"),

        "variant_name" to listOf("Variant Name"),

        "wishlist_id" to listOf("wishlist_id"),
        "wishlist_title" to listOf("wishlist_title"),
        "wishlist_total_items_count" to listOf(
            "count_of_wishlist_items",
            "wishlist_total_items_count"
        ),

        "cart_id" to listOf("Cart Id"),
        "cart_total_amount" to listOf("Cart Total", "Total Cart Value"),
        "cart_total_items" to listOf("Product Count", "Product Count Int"),
        "cart_subtotal_amount" to listOf("Cart Subtotal"),
        "cart_product_titles" to listOf("Product Titles", "Product Titles List"),
        "total_discount_amount" to listOf("Total Discount Amount")
    )

    /**
     * If one alias were listed under two keys, toMap would keep the later pair.
     */
    private val reverseMappings: Map<out Any?, String> =
        stringMappings.flatMap { (normalized, legacyList) ->
            legacyList.map { it to normalized }
        }.toMap()

    /**
     * Unknown inputs return unchanged, e.g. "Product ID" gives "product_id" while "foo" stays
     * "foo".
     */
    fun getNormalizedString(input: String): String {
        return reverseMappings[input] ?: input
    }

}
