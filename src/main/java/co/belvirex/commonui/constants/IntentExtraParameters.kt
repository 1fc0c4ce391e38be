/*
 * Holds the string keys under which screens put and read values in intents, bundles and fragment
 * results. A key works only when the writer and the reader use the same constant, because the
 * stored key is the string value, not the constant's name. Every value here is distinct, so
 * different extras in one Bundle never overwrite each other. Any new key must keep that.
 */
package co.belvirex.commonui.constants

/**
 * Keys for intent extras and bundle arguments.
 */
object IntentExtraParameters {
    /**
     * Values mix snake_case and camelCase, and lookups match the exact string, so a value must not
     * be retyped by hand in another style.
     */
    const val UNSUPPORTED_COUNTRY_MESSAGE = "unsupported_country_message"
    const val DESTINATION_PAGE = "destination_page"
    const val ROUTE = "route"
    const val NAVIGATION_ITEM = "navigationItem"
    const val PRODUCT = "product"
    const val PRODUCT_DESCRIPTION = "productDescription"
    /**
     * The value is stored with a _source suffix that the constant's name lacks.
     */
    const val ADD_TO_WISHLIST = "add_to_wishlist_source"
    const val REMOVE_FROM_WISHLIST = "remove_from_wishlist_source"
    const val ADAPTER_POSITION = "adapter_position"
    const val PRODUCT_REVIEW = "product_review"
    const val SEARCH_QUERY = "search_query"
    const val CART_UPDATE_SOURCE = "cartUpdateSource"
    const val CART_ITEM_INDEX = "cartItemIndex"
    const val PAYMENT_TYPE = "paymentType"
    const val URL = "url"
    const val COLLECTION = "collection"
    const val DESTINATION = "destination"
    const val SOURCE = "source"
    const val COLLECTION_HANDLE = "collectionHandle"
    const val IS_SIGN_UP = "isSignUp"
    const val EMAIL = "email"
    const val TAB_INDEX = "tabIndex"
    const val VIDEO_URL = "videoUrl"
    const val YOUTUBE_VIDEO_ID = "youtubeVideoId"
    const val SHOW_CART = "showCart"
    const val SHOW_PAGE_TITLE = "showPageTitle"
    const val SCANNED_CODE = "scannedCode"
    const val PROVINCES = "provinces"
    const val MULTI_BLOCK_NAME = "multiBlockName"
    const val IS_APP_RELOADING_CURRENCY_CHANGED = "isAppReloadingCurrencyChanged"
    const val PRODUCT_WITH_VARIANT_ID = "productWithVariantId"
    const val PRODUCT_WITH_REVIEWS = "product_with_reviews"
    const val PRODUCT_HANDLE = "product_handle"
    /**
     * This value is distinct from PRODUCT and PRODUCT_HANDLE, so a product object, its id and its
     * handle can travel in the same bundle.
     */
    const val PRODUCT_ID = "product_id"
    const val COLLECTION_SHOPIFY_ID = "collection_shopify_id"
    const val COLLECTION_ID = "collection_id"
    const val SEARCH_INFO = "search_info"
    const val SUBSCRIPTION_ID = "subscription_id"
    const val EXTERNAL_NOTIFICATION_ID = "external_notification_id"
    const val NOTIFICATION_ID = "notification_id"
    const val NOTIFICATION_SEGMENT_ID = "segment_id"
    const val WISHLIST_ID = "wishlist_id"
    const val ADDRESS_ID = "address_id"
    const val SORT_DIALOG_REQUEST = "sort_dialog_on_item_selected"
    const val SORT_DIALOG_SORT_OPTION = "sort_dialog_sort_option"
    const val QUICK_ADD_FAVORITE_TO_CART_REQUEST = "quick_add_favorite_to_cart_request"
    const val EDIT_FAVORITE_ITEM_REQUEST = "edit_favorite_item_request"


    /**
     * Constants for fragment launcher args and result bundles/keys.
     */

    //region Filters

    const val FILTER_DIALOG_REQUEST = "filter_dialog_apply_filters"
    const val FILTER_DIALOG_FILTER_QUERY = "filter_dialog_filter_query"

    //endregion
    //region Deep links

    const val VARIANT_ID = "variant_id"
    const val QUERY_PARAMETERS = "query_parameters"
    const val VARIANT_SKU = "variant_sku"
    const val SUBSCRIPTION = "subscription"
    /**
     * Each engagement type has its own request key and accepted key, so location and push answers
     * can sit in one bundle without clashing.
     */
    const val LOCATION_ENGAGEMENT_REQUEST = "location_engagement_request"
    const val LOCATION_ENGAGEMENT_ACCEPTED = "location_engagement_accepted"
    const val PUSH_ENGAGEMENT_REQUEST = "push_engagement_request"
    const val PUSH_ENGAGEMENT_ACCEPTED = "push_engagement_accepted"

    //endregion
    //region Cart & Checkout

    const val HEADERS = "headers"

    //endregion
    //region Maps

    const val STORES_VIEW_MODE = "stores_view_mode"

    //endregion
    //region Products

    const val PRODUCT_ANALYTICS_MODEL = "product_analytics_model"
    //endregion

//<editor-fold desc="=== Multi-Block & Components ===">

    const val TITLE = "title"
    /**
     * Generic values such as title and items are defined once here. Adding a second constant with
     * the same string would silently alias this key, so any screen passing a title must reuse
     * TITLE.
     */
    const val ITEMS = "items"
    const val RELATED_CATEGORY_DATA = "related_category_data"
//</editor-fold>

//<editor-fold desc="=== Photo Search ===">

    const val PHOTO_SEARCH_DATA = "photoSearchData"
//</editor-fold>

//<editor-fold desc="=== Generic Fragment Communications ===">

    const val FRAGMENT_NAV_DATA = "fragment_nav_data"
//</editor-fold>

    const val RESOLVED_DEEP_LINK = "resolved_deep_link"
}
