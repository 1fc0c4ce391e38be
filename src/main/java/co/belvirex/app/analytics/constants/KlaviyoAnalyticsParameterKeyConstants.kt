/*
 * Defines a second set of title-case string key constants, separate from
 * AnalyticsParametersKeyConstants. Some names match keys there while the values do not, so the two
 * sets can't be swapped by name alone.
 */
package co.belvirex.app.analytics.constants

object KlaviyoAnalyticsParameterKeyConstants {
    const val ACCOUNT_SHOPIFY_USER_ID = "Account Shopify User Id"
    const val ACCOUNT_CREATED_SOURCE = "Account Created Source"
    const val ACCOUNT_LOGIN_SOURCE = "Account Login Source"

    const val APP_SOURCE = "App Source"
    const val APP_METHOD = "App Method"

    const val PRODUCT_TYPE = "Product Type"

    const val ITEM_ID = "Item Id"
    const val PRODUCT_HANDLE = "Product Handle"
    const val PRODUCT_HANDLES = "Product Handles"
    const val PRODUCT_ID = "Product ID"
    /**
     * This differs from PRODUCT_ID only in "Id" versus "ID". The strings are not equal, so they
     * are separate keys.
     */
    const val PRODUCT_ID_LOWER_CASE = "Product Id"
    const val PRODUCT_TITLE = "Product Title"
    const val PRODUCT_TITLES = "Product Titles"
    const val PRODUCT_IDS = "Product I Ds"
    const val PRODUCT_PRICE = "Product Price"
    const val VARIANT_PRICE = "Variant Price"

    const val PRODUCT_TAGS = "Product Tags"
    const val VARIANT_TITLE = "Variant Title"
    const val PRODUCT_COLLECTION_ID = "Product Collection Id"
    const val PRODUCT_COLLECTION_TITLE = "Product Collection Title"

    const val TITLE = "Title"
    const val COMPARE_AT_PRICE = "Compare At Price"

    const val EMAIL = "Email"

    const val PRODUCT_COUNT = "Product Count"
    /**
     * "SearchResults" has no space, unlike the other object's "Search Results".
     */
    const val SEARCH_RESULTS = "SearchResults"

    const val PAYMENT_AMOUNT = "Payment Amount"
    /**
     * The name says cart total, but the value is "Total Cart Value", the same text as
     * AnalyticsParametersKeyConstants.TOTAL_CART_VALUE.
     */
    const val CART_TOTAL = "Total Cart Value"
    /**
     * The "c" in "code" is lowercase here, whereas the other constants object uses "Discount
     * Code".
     */
    const val DISCOUNT_CODE = "Discount code"
    const val CURRENCY_CODE = "Currency Code"

    const val PRICE = "Price"

    const val SEARCH_QUERY = "Search Query"

    const val URL = "Url"
    const val IMAGE_URL = "Image Url"

    const val PRODUCT_BADGE_TITLES = "Product Badge Titles List"
    const val PRODUCT_BADGE_IDS = "Product Badge Ids List"
    const val PRODUCT_BADGE_POSITIONING = "Product Badge Positioning List"

    const val VARIANT_ID = "Variant Id"
    const val VARIANT_PRICES = "Variant Prices"
    const val VARIANT_TITLES = "Variant Titles"

    const val PRODUCT_QUANTITY = "Product Quantity"

    const val ITEMS = "Items"
    const val CART_ITEMS = "Cart items"
    const val CART_SUBTOTAL = "Cart Subtotal"

    const val PRODUCT_PRICES = "Product Prices"
}
