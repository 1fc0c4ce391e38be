/*
 * Defines fixed string keys as compile-time constants. Most values are title-case words with
 * spaces, grouped by topic. Four nested objects add keys for country changes, navigation,
 * multi-page navigation and wishlists, and the wishlist keys use snake_case. Because const vals
 * are inlined where they are used, a changed value reaches a caller only when that caller is
 * rebuilt.
 */
package co.belvirex.app.analytics.constants

/**
 * Holds constants and no state. Each value is the literal key text, so editing a value changes the
 * key string itself, not just the Kotlin name.
 */
object AnalyticsParametersKeyConstants {
    const val TITLE = "Title"
    const val URL = "Url"
    const val STORE_ID = "Store ID"
    const val EMAIL = "Email"
    const val SOURCE = "Source"
    const val ACCOUNT_CREATE_SOURCE = "Account Create Source"
    const val SHOPIFY_ACCOUNT = "Shopify account"
    const val CUSTOMER_ID = "Customer ID"
    const val NEW_STORE = "New Store"
    const val OLD_STORE = "Old Store"
    const val PRODUCT_HANDLE = "Product Handle"

    /**
     * COLLECTION_ID and RAW_COLLECTION_ID are different strings, so both can be set side by side
     * without one replacing the other.
     */
    const val COLLECTION = "Collection"
    const val COLLECTION_VIEW_SOURCE = "Collection View Source"
    const val COLLECTION_ID = "Collection ID"
    const val COLLECTION_PRODUCT_ID = "Collection Product ID"
    const val COLLECTION_PRODUCT_TITLE = "Collection Product Title"
    const val COLLECTION_PRODUCT_PRICE = "Collection Product Price"
    const val COLLECTION_TITLE = "Collection Title"
    const val RAW_COLLECTION_ID = "Raw Collection ID"
    const val PRODUCT = "Product"

    const val PRODUCT_TITLE = "Product Title"
    const val PRODUCT_VIEW_SOURCE = "Product View Source"
    const val PRODUCT_ID = "Product ID"
    const val PRODUCT_TAGS = "Product Tags"
    const val PRODUCT_PRICE = "Product Price"
    const val MULTI_BLOCK_NAME = "Multi Block Name"
    const val BLOCK_INDEX = "Block Index"
    const val BLOCK_TYPE = "Block Type"
    const val BLOCK_ACTION = "Block Action"
    const val BLOCK_DESTINATION = "Block Destination"

    const val CART = "Cart"
    const val CART_ID = "Cart Id"
    const val CURRENCY_CODE = "Currency Code"
    const val TOTAL_DISCOUNT_AMOUNT = "Total Discount Amount"
    const val TOTAL_TAX = "Total Tax"
    const val CART_SUBTOTAL = "Cart Subtotal"
    const val CART_TOTAL = "Cart Total"
    /**
     * These two values have no space between words ("ImageUrl", "VideoUrl"). That sets them apart
     * from the spaced pattern most keys here follow.
     */
    const val IMAGE_URL = "ImageUrl"
    const val VIDEO_URL = "VideoUrl"

    const val CHECKOUT = "Checkout"
    const val CHECKOUT_TYPE = "Checkout Type"
    const val CHECKOUT_SOURCE_TYPE = "Checkout Source Type"
    const val CHECKOUT_SOURCE_TITLE = "Checkout Source Title"
    const val CHECKOUT_SOURCE_ID = "Checkout Source ID"

    /**
     * TOTAL_CART_VALUE and TOTAL_CART_VALUE_DOUBLE below are different strings. So are
     * PRODUCT_COUNT and PRODUCT_COUNT_INT. Both members of each pair can be present at once.
     */
    const val TOTAL_CART_VALUE = "Total Cart Value"
    const val METHOD = "Method"
    const val QUANTITY = "Quantity"
    const val PRICE = "Price"
    const val TARGET_ID = "Target Id"
    const val PRODUCT_HANDLES = "Product Handles"
    const val PRODUCT_IDS = "Product IDs"
    const val PRODUCT_COUNT = "Product Count"
    const val VARIANT_ID = "Variant Id"
    const val PRODUCT_PRICES = "Product Prices"
    const val VARIANT_PRICE = "Variant Price"
    const val VARIANT_COMPARE_AT_PRICE = "Variant Compare At Price"
    const val PRODUCT_TITLES = "Product Titles"
    /**
     * This value differs from PRODUCT_IDS only by the trailing " List", so the two are separate
     * keys. The same holds for the titles and tags list keys.
     */
    const val PRODUCT_IDS_LIST = "Product IDs List"
    const val PRODUCT_TITLES_LIST = "Product Titles List"
    const val PRODUCT_TAGS_LIST = "Product Tags List"

    /**
     * Written as one word, "CompareAtPrice" does not equal VARIANT_COMPARE_AT_PRICE's "Variant
     * Compare At Price" or any spaced "Compare At Price" text.
     */
    const val COMPARE_AT_PRICE = "CompareAtPrice"
    const val DISCOUNTED_PRODUCT_IDS = "Discounted Product IDs"
    const val DISCOUNT_CODE = "Discount Code"
    const val TOTAL_CART_VALUE_DOUBLE = "Total Cart Value Double"
    const val CART_VIEW_SOURCE_TITLE = "Cart View Source Title"
    const val CART_VIEW_SOURCE_ID = "Cart View Source Id"
    const val CART_VIEW_SOURCE = "Cart View Source"
    const val CART_ITEMS = "Cart items"
    const val CART_UPDATE_SOURCE = "Cart Update Source"
    const val CART_UPDATE_TYPE = "Cart Update Type"
    const val CART_ADD_TYPE = "Cart Add Type"
    const val CART_ADD_SOURCE = "Cart Add Source"
    const val CHECKOUT_ERROR_CODE = "Checkout Error Code"
    const val CART_ERROR_CODE = "Cart Error Code"

    const val SEARCH_QUERY = "Search Query"
    const val SEARCH_RESULTS = "Search Results"
    const val SEARCH_RESULTS_LIST = "Search Results List"
    const val SEARCH_TYPE = "Search Type"
    const val PRODUCT_COUNT_INT = "Product Count Int"
    /**
     * Also written without a space ("ItemId"), unlike the spaced ID keys above.
     */
    const val ITEM_ID = "ItemId"

    /**
     * Only the first word here is capitalised. Kotlin string comparison is case-sensitive, so this
     * key matches only this exact spelling.
     */
    const val IN_APP_REVIEW_PROMPTED = "In-App review prompted"

    const val NOTIFICATION_IMAGE = "Notification Image"
    const val NOTIFICATION_MESSAGE = "Notification Message"
    const val NOTIFICATION_TITLE = "Notification Title"

    const val MENU_ITEM_TYPE = "Menu Item Type"
    const val MENU_ITEM_TITLE = "Menu Item Title"
    const val MENU_ITEM_DESTINATION = "Menu Item Destination"

    /**
     * "ShippingAddress" has no space, while PURCHASE_ADDRESS below does, so the two styles sit
     * side by side.
     */
    const val SHIPPING_ADDRESS = "ShippingAddress"
    const val PURCHASE_ADDRESS = "Purchase Address"

    const val VARIANT = "Variant"

    const val FILTER_LIST = "Filter List"

    const val DISCOUNT_CODE_LIST = "Discount Code List"
    const val TRANSACTION_ID = "Transaction ID"

    const val VARIANT_NAME = "Variant Name"

    const val MOBILE_APP = "Mobile App"

    const val CUSTOM_BLOCK_ID = "Custom Block Id"
    const val CUSTOM_BLOCK_INDEX = "Custom Block Index"
    const val CUSTOM_BLOCK_INTERACTION_TYPE = "Custom Block Interaction Type"
    const val CUSTOM_BLOCK_LOCATION = "Custom Block Location"
    const val CUSTOM_BLOCK_SOURCE_URL = "Custom Block Source Url"
    const val CUSTOM_BLOCK_STATIC_POSITION = "Custom Block Static Position"

    const val FAVORITE_ITEM_TITLE = "Favorite Item Title"
    const val DISCOUNT_AMOUNT = "Discount Amount"
    const val DISCOUNT_TYPE = "Discount Type"

    const val SUBMENU_COLLECTION_TITLE = "SubMenu Collection Title"

    const val VARIANT_OPTIONS_UPDATED = "Variant Options Updated"

    const val BADGE_TITLES = "Badge Titles"
    const val BADGE_IDS = "Badge IDs"
    const val BADGE_POSITIONS = "Badge Positions"
    const val BADGE_SOURCES = "Badge Sources"

    /**
     * Keys for a country change, reached as AnalyticsParametersKeyConstants.CountryChanged plus
     * the key name.
     */
    object CountryChanged {
        const val NAV_TYPE_SOURCE = "Nav Type Source"
        const val COUNTRY_CHANGED_FROM = "Country Changed From"
        const val COUNTRY_CHANGED_TO = "Country Change To"
        const val COUNTRY_SET_TYPE = "Country Set Type"
        const val IS_COUNTRY_CHANGED = "Is Country Changed"

        /**
         * Each entry carries its lowercase text in type. For example, MANUAL.type is "manual",
         * while MANUAL.name would give "MANUAL", so the two are not interchangeable.
         */
        enum class CountrySetType(val type: String) {
            DEFAULT("default"),
            MANUAL("manual")
        }
    }

    /**
     * Navigation keys. Item-level keys begin with "Nav Item", and the keys for where the
     * navigation came from begin with "Destination Source".
     */
    object NavigationInteractedEvent {
        const val NAV_TYPE = "Navigation Type"
        const val NAV_IMAGE_URL = "Nav Image URL"
        const val NAV_IMAGE_TYPE = "Nav Image Type"
        const val NAV_ITEM_INDEX = "Nav Item Index"
        const val NAV_ITEM_TEXT = "Nav Item Text"
        const val NAV_ITEM_TITLE_LIST = "Nav Item Title List"
        const val NAV_ITEM_COUNT = "Nav Item Count"
        const val NAV_ITEM_DESTINATION_ID = "Nav Item Destination ID"
        const val NAV_ITEM_DESTINATION_TITLE = "Nav Item Destination Title"
        const val NAV_ITEM_DESTINATION_TYPE = "Nav Item Destination Type"
        const val DESTINATION_SOURCE_ID = "Destination Source ID"
        const val DESTINATION_SOURCE_TITLE = "Destination Source Title"
        const val DESTINATION_SOURCE_TYPE = "Destination Source Type"

        /**
         * Fixed indexes START 0, CENTER 1, END 2. These match the ordinals today, but index is
         * stored explicitly, so reordering the entries would change ordinal but not index.
         */
        enum class TitleBar(val index: Int) {
            START(0), CENTER(1), END(2)
        }
    }

    /**
     * Keys for moving between pages in a multi-page view: the page index, the page count, the page
     * list and the page title.
     */
    object MultiPageNavInteractedEvent {
        const val MULTI_PAGE_INDEX = "Multi Page Index"
        const val MULTI_PAGE_COUNT = "Multi Page Count"
        const val MULTI_PAGE_LIST = "Multi Page List"
        const val MULTI_PAGE_TITLE = "Multi Page Title"
    }

    /**
     * Wishlist keys are lowercase snake_case, such as "wishlist_id". None of them can equal a
     * spaced title-case key above, even when the words match.
     */
    object Wishlist {
        const val WISHLIST_ADD_TYPE = "wishlist_add_type"
        const val WISHLIST_VIEW_SOURCE = "wishlist_view_source"
        const val WISHLIST_VIEW_SOURCE_ID = "wishlist_view_source_id"
        const val WISHLIST_HOME_VIEW_SOURCE = "wishlist_home_view_source"
        const val WISHLIST_HOME_VIEW_SOURCE_ID = "wishlist_home_view_source_id"
        const val WISHLIST_UPDATE_SOURCE = "wishlist_update_source"
        const val WISHLIST_UPDATE_SOURCE_ID = "wishlist_update_source_id"
        const val WISHLIST_UPDATE_TYPE = "wishlist_update_type"
        const val WISHLIST_SOURCE = "wishlist_source"

        const val WISHLIST_TITLE = "wishlist_title"
        const val WISHLIST_TYPE = "wishlist_type"
        /**
         * WISHLIST_TOTAL_ITEMS_ID_LIST and WISHLIST_TOTAL_ITEMS_LIST_IDS swap word order, which
         * gives two separate keys.
         */
        const val WISHLIST_TOTAL_ITEMS_ID_LIST = "wishlist_total_items_id_list"
        const val WISHLIST_TOTAL_ITEMS_COUNT = "wishlist_total_items_count"
        const val WISHLIST_TOTAL_ITEMS_LIST_IDS = "wishlist_total_items_list_ids"

        const val ITEM_WISHLIST_TITLES_LIST = "item_wishlist_titles_list"
        const val ITEM_WISHLIST_IDS_LIST = "item_wishlist_ids_list"

        const val WISHLIST_TITLES_LIST = "wishlist_titles_list"
        const val WISHLIST_IDS_LIST = "wishlist_ids_list"

        const val WISHLIST_ID = "wishlist_id"

        const val COUNT_OF_WISHLIST_ITEMS = "count_of_wishlist_items"
        const val COUNT_OF_WISHLISTS = "count_of_wishlists"

        const val VARIANT_OPTION_VALUES = "variant_option_values"
        const val VARIANT_OPTION_NAMES = "variant_option_names"
        /**
         * "multi_currency_code" is a separate key from the outer CURRENCY_CODE's "Currency Code".
         */
        const val MULTI_CURRENCY_CODE = "multi_currency_code"

        const val WISHLIST_ITEMS = "wishlist_items"
    }
}
