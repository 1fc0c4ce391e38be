/*
 * Reads typed values out of an analytics property map using fixed string keys. Every getter here
 * delegates to getAs, which looks up the key and hands back the stored value as the requested
 * type. It gives null when the key is absent or mapped to null. asMapOfStrings converts every
 * value to text for callers that accept only strings.
 */
package co.belvirex.app.analytics.extensions

import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.analytics.models.CartItemAnalyticsModel
import co.belvirex.app.analytics.models.CheckoutAnalyticsModel
import co.belvirex.app.analytics.models.CollectionAnalyticsModel
import co.belvirex.app.analytics.models.VariantAnalyticsModel
import co.belvirex.app.analytics.models.WishlistItemAnalytics

/**
 * Get a specific value from a map with the given name and type
 */
fun <T> Map<String, Any?>.getAs(key: String): T? = get(key) as? T

/**
 * Each getter reads one fixed key, matched exactly with case and spaces, so "Product ID" and
 * "product id" would be separate entries.
 */
fun Map<String, Any?>.getProduct(): ProductAnalyticsModel? = getAs("Product")
fun Map<String, Any?>.getVariant(): VariantAnalyticsModel? = getAs("Variant")
fun Map<String, Any?>.getProductTitle(): String? = getAs("Product Title")
fun Map<String, Any?>.getProductId(): String? = getAs("Product ID")
fun Map<String, Any?>.getRawCollectionId(): String? = getAs("Raw Collection ID")
fun Map<String, Any?>.getCollectionId(): String? = getAs("Collection ID")
fun Map<String, Any?>.getCollectionTitle(): String? = getAs("Collection Title")
fun Map<String, Any?>.getCollection(): CollectionAnalyticsModel? = getAs("Collection")
fun Map<String, Any?>.getCartItems(): List<CartItemAnalyticsModel>? = getAs("Cart items")
fun Map<String, Any?>.getCheckout(): CheckoutAnalyticsModel? = getAs("Checkout")
fun Map<String, Any?>.getDiscountCode(): String? = getAs("Discount Code")
fun Map<String, Any?>.getCheckoutType(): String? = getAs("Checkout Type")
fun Map<String, Any?>.getSearchQuery(): String? = getAs("Search Query")
fun Map<String, Any?>.getSearchResultsList(): List<String>? = getAs("Search Results List")
fun Map<String, Any?>.getCurrencyCode(): String? = getAs("Currency Code")
fun Map<String, Any?>.getMethod(): String? = getAs("Method")
fun Map<String, Any?>.getBlockType(): String? = getAs("Block Type")
/**
 * The block index is declared as a String here, so writers are expected to store it as text rather
 * than as a number.
 */
fun Map<String, Any?>.getBlockIndex(): String? = getAs("Block Index")
fun Map<String, Any?>.getMultiBlockName(): String? = getAs("Multi Block Name")
fun Map<String, Any?>.getUrl(): String? = getAs("Url")
fun Map<String, Any?>.getImageUrl(): String? = getAs("ImageUrl")
fun Map<String, Any?>.getVideoUrl(): String? = getAs("VideoUrl")
fun Map<String, Any?>.getEmail(): String? = getAs("Email")
/**
 * This key is snake case, unlike the other keys, so writers must use wishlist_items exactly.
 */
fun Map<String, Any?>.getWishlistItems(): List<WishlistItemAnalytics>? = getAs("wishlist_items")

/**
 * Calls toString on each value and keeps keys unchanged, so a null value is not dropped but
 * becomes the text "null"; for example, "Url" to null gives "Url" to "null".
 */
fun Map<String, Any?>.asMapOfStrings(): Map<String, String> =
    mapValues { it.value.toString() }
