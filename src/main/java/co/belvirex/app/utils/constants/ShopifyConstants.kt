package co.belvirex.app.utils.constants

object ShopifyConstants {

    /**
     * A set holds each code once.
     */
    val fashionNovaEmployeeDiscounts = setOf("2801NOVA", "12589NOVA")

    const val FASHION_NOVA_DEV_SHOPIFY_STORE = "fnovadev2"
    const val FASHION_NOVA_SHOPIFY_STORE = "fnova"
    const val URBAN_PLANET_SHOPIFY_STORE = "urbanplanet"
    const val KIRILL_SHOPIFY_STORE = "assholesliveforever-com"
    const val UBER_CHIC_STORE = "uberchicbeauty"
    const val CLAROSA_SHOPIFY_STORE = "clarosafr"
    const val DOSE_OF_COLORS_SHOPIFY_STORE = "dose-of-colors"
    const val I_SAW_IT_FIRST_LONDON_SHOPIFY_STORE = "isawitfirst-london"
    const val THE_AYURVEDA_EXPERIENCE = "theayurveda-experience"
    const val DRESS_BARN_SHOPIFY_STORE = "dressbarnonline-dev"


    // culture kings
    const val CULTURE_KINGS_AU_STORE = "culture-kings-2"
    const val CULTURE_KINGS_NZ_STORE = "culture-kings-nz"
    const val CULTURE_KINGS_US_STORE = "culture-kings-us"
    const val CULTURE_KINGS_UAT_STORE = "culture-kings-uat"


    /**
     * A list, because this brand runs under more than one store handle.
     */
    val PETAL_AND_PUP_SHOPIFY_STORES = listOf(
        "petal-and-pup-usa",
        "petal-and-pup"
    )


    const val LE_CLUB_LEADER_PRICE = "leader-price-dev"

    const val PLUS_SIZE = "plus"
    /**
     * Entries are exact strings mixing letter and number sizes, and some repeat. A contains test
     * is case-sensitive and gives the same result with or without the repeats.
     */
    val plusSizes = listOf(
        "XXXL",
        "2X/3X",
        "Plus",
        "38",
        "4X",
        "42",
        "1X/2X",
        "3X/4X",
        "XL/1X",
        "XXL",
        "3X",
        "XXXXL",
        "2X",
        "44",
        "1X",
        "40",
        "1X",
        "1X",
        "38F",
        "20",
        "1X",
        "2X/3X",
        "38D",
        "44C",
        "22",
        "XXL",
        "38B",
        "44D",
        "3X",
        "38DD",
        "19",
        "18",
        "2X",
        "40B",
        "3X/4X",
        "XL/1X",
        "36D", "38DDD",
        "40C",
        "2X",
        "XXXL",
        "38A",
        "40DD",
        "2X",
        "14",
        "1X/2X",
        "40A",
        "17",
        "21",
        "4X",
        "40D",
        "16",
        "38C",
        "42D",
        "15",
        "3X",
        "3X",
        "XXXXL",
        "42C",
        "DD"
    )

    const val MAX_VARIANTS = 250          // max number of variants
    const val MAX_MEDIA = 20             // max number of media
    const val MAX_SELLING_PLANS = 10        // max number of selling plans
    const val MAX_ORDERS = 10               // max number of orders
    const val MAX_LINE_ITEMS = 250        // max number of line items
    const val MAX_DISCOUNT_APPLICATIONS = 250        // max number of Discount Applications
    const val MAX_IMAGES = 100             // max number of images
    const val MAX_ORDER_LINE_ITEMS = 10               // max number of line items in order
    const val MAX_SELLING_PLANS_GROUPS = 10         // max number of selling plan groups
    const val MAX_COLLECTIONS = 100             // max number of collections
    const val MAX_SELLING_PLAN_ALLOCATIONS = 250              // max number of selling plan allocations
    const val MAX_VARIANT_SELLING_PLANS = 10                    // max number of variant selling plans
    const val MAX_COLLECTION_PRODUCTS = 3             // max number of collection products
    const val MAX_NUMBER_OF_COLLECTIONS_FOR_LIST = 50
    const val MAX_COLLECTION_IDS = 100
    const val MAX_COLLECTION_PRODUCTS_IN_BLOCK = 12
    const val MAX_RECENTLY_REVIEWED_ITEMS = 20
    /**
     * 250 is the most items one Shopify GraphQL connection page returns, the same cap as the 250
     * limits above.
     */
    const val QUERY_LIMIT = 250
    const val PAGE_SIZE = 12
    /**
     * Changing this version also changes the customer API URL below and the shopifyApi header in
     * BelvirexConstants.mobileUpdateHeaders.
     */
    const val SHOPIFY_GRAPHQL_VERSION = "2024-04"
    /**
     * shopId is placed into the path as given, without encoding.
     */
    fun customerApiUrl(shopId: String): String {
        return "https://shopify.com/$shopId/account/customer/api/$SHOPIFY_GRAPHQL_VERSION/graphql"
    }

    // Colour product option names
    val COLOR_PRODUCT_OPTION_NAME = arrayOf("color", "colour")

    // Country codes also known as international ISO codes
    // used to determine if the additional duties should be shown
    val COUNTRY_CODE_SHOW_DUTIES: Array<String> = arrayOf("AU", "NZ", "CH", "NO")

    /**
     * Shopify titles the single variant of a product with no options "Default Title".
     */
    const val DEFAULT_TITLE = "Default Title"
    const val SHORT_DEFAULT_TITLE = "Default"

    const val FILTERED_SHIPPING_RATE = "FREE Employee HQ Pickup"

    // Minimun number of gallery images required for the dynamic product settings.
    const val MINIMUN_DYNAMIC_PRODUCT_SETTINGS_GALLERY_IMAGES = 2

    const val BEAUTY_TAG = "Beauty"


    const val IDEAL_VIDEO_RESOLUTION = 720

    const val CULTURE_KINGS_FORCE_SOLD_OUT_TAG = "marketing:force-sold-out"
}
