/*
 * Reduces raw analytics parameter maps to the property sets sent with Klaviyo events. Most
 * builders take a string map and keep only the keys in their own allow-list, returning null when
 * given null. The checkout-created and purchase-completed builders instead read a checkout and its
 * cart items out of a map of arbitrary values. They flatten these into a fixed set of string
 * properties.
 */
package co.belvirex.app.analytics.propertyproviders

import co.belvirex.app.analytics.extensions.getCartItems
import co.belvirex.app.analytics.extensions.getCheckout
import com.klaviyo.analytics.model.EventKey

class KlaviyoAnalyticsPropertyProvider {

    /**
     * Key matching is exact and case-sensitive, so "Product ID" and "Product Id" are both listed
     * and both survive if present. Values pass through unchanged, and any key not listed is
     * dropped.
     */
    fun buildAddedToCartParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filter { (key, _) ->
            key in listOf(
                "Product ID",
                "Variant Id",
                "Item Id",
                "Product Badge Titles List",
                "Currency Code",
                "Product Badge Positioning List",
                "Product Title",
                "Product Tags",
                "Price",
                "Product Handle",
                "Title",
                "Product Price",
                "Variant Title",
                "Product Type",
                "Compare At Price",
                "Product Collection Id",
                "Product Badge Ids List",
                "Product Id",
                "Url",
                "Variant Price",
                "Product Collection Title",
                "Image Url"
            )
        }
    }

    /**
     * An empty input map, or one sharing no key with the list, yields an empty map rather than
     * null.
     */
    fun buildCreateAccountParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filter { (key, _) ->
            key in listOf(
                "App Method",
                "Account Created Source",
                "App Source",
                "Account Shopify User Id",
                "Currency Code"
            )
        }
    }

    /**
     * Always returns a non-null map with the same ten keys. Every value is a string, so a missing
     * checkout or cart list appears as the text "null" instead of an absent entry.
     */
    fun buildCheckoutCreatedParams(parametersMap: Map<String, Any>?): Map<String, String> {
        val checkout = parametersMap?.getCheckout()
        val cartItems = parametersMap?.getCartItems()

        // List values are rendered with List.toString, so titles Shirt and Hat become "[Shirt,
        // Hat]". Product Prices uses mapNotNull, so items without a price are skipped and that
        // list can be shorter than Product Titles.
        return mapOf(
            "Product Titles" to cartItems?.map { it.productName }.toString(),
            "Product Count" to checkout?.productCount.toString(),
            "Cart Subtotal" to checkout?.subTotalPrice.toString(),
            "Variant Titles" to cartItems?.map { it.variantName }.toString(),
            "Currency Code" to checkout?.currencyCode.toString(),
            "Product Prices" to cartItems?.mapNotNull { it.price }.toString(),
            "Total Cart Value" to checkout?.paymentDueDouble.toString(),
            "Product I Ds" to checkout?.productIds.toString(),
            "Product Handles" to cartItems?.map { it.handle }.toString(),
            EventKey.VALUE.name to checkout?.paymentDueDouble.toString()
        )
    }

    /**
     * Both "Items" and "Cart items" are kept, and each only on an exact spelling match.
     */
    fun buildDiscountAppliedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filter { (key, _) ->
            key in listOf(
                "Product Titles",
                "Product Quantity",
                "Product I Ds",
                "Discount code",
                "Cart Subtotal",
                "Items",
                "Product Handles",
                "Variant Titles",
                "Product Prices",
                "Total Cart Value",
                "App Method",
                "Cart items",
                "Product Count",
                "Variant Prices"
            )
        }
    }

    /**
     * Keeps the same product and variant fields as the add-to-cart builder, plus "App Source",
     * without the badge and collection keys.
     */
    fun buildFavoritedItemParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filter { (key, _) ->
            key in listOf(
                "App Source",
                "Title",
                "Compare At Price",
                "Product Title",
                "Price",
                "Image Url",
                "Product Tags",
                "Product Price",
                "Product Type",
                "Url",
                "Variant Id",
                "Product Handle",
                "Item Id",
                "Currency Code",
                "Product ID",
                "Variant Price",
                "Variant Title",
                "Product Id"
            )
        }
    }

    /**
     * Keeps only the four login keys, and returns null when the input is null.
     */
    fun buildLoginParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filter { (key, _) ->
            key in listOf(
                "Currency Code",
                "Account Login Source",
                "App Method",
                "App Source"
            )
        }
    }

    /**
     * Yields at most two entries, the source and the raw search query.
     */
    fun buildProductSearchedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filter { (key, _) ->
            key in listOf(
                "App Source",
                "Search Query"
            )
        }
    }

    /**
     * Only the upper-case "Product ID" spelling is kept here, unlike the add-to-cart and favourite
     * builders.
     */
    fun buildProductViewedParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filter { (key, _) ->
            key in listOf(
                "Product Title",
                "Product Handle",
                "Product ID",
                "Product Price"
            )
        }
    }

    /**
     * Follows the checkout-created builder but emits twelve fixed keys, adding Payment Amount and
     * Variant Prices and dropping nothing.
     */
    fun buildPurchaseCompletedParams(parametersMap: Map<String, Any>?): Map<String, String> {
        val checkout = parametersMap?.getCheckout()
        val cartItems = parametersMap?.getCartItems()

        // The payment-due total is converted to a string once and reused for Total Cart Value,
        // Payment Amount and the EventKey.VALUE entry, so these three always match.
        val total = checkout?.paymentDueDouble.toString()

        // Variant Prices uses map and keeps nulls, while Product Prices uses mapNotNull. For
        // prices 10.0 and null they give "[10.0, null]" and "[10.0]".
        return mapOf(
            "Product Count" to checkout?.productCount.toString(),
            "Cart Subtotal" to checkout?.subTotalPrice.toString(),
            "Product Prices" to cartItems?.mapNotNull { it.price }.toString(),
            "Product I Ds" to checkout?.productIds.toString(),
            "Currency Code" to checkout?.currencyCode.toString(),
            "Total Cart Value" to total,
            "Product Handles" to cartItems?.map { it.handle }.toString(),
            "Variant Titles" to cartItems?.map { it.variantName }.toString(),
            "Payment Amount" to total,
            "Variant Prices" to cartItems?.map { it.price }.toString(),
            "Product Titles" to cartItems?.map { it.productName }.toString(),
            EventKey.VALUE.name to total
        )
    }

    /**
     * Email and variant id are the only keys passed through, and the input must contain them
     * exactly as spelled.
     */
    fun buildSubscribeToBackInStockParams(parametersMap: Map<String, String>?): Map<String, String>? {
        return parametersMap?.filter { (key, _) ->
            key in listOf(
                "Email",
                "Variant Id"
            )
        }
    }
}
