/*
 * Holds building blocks for Algolia search queries: a joiner and separators, a page size of 12
 * hits, language and brand tag filters, and filter and sort values for collections.
 */
package co.belvirex.app.utils.constants

object AlgoliaConstants {
    const val AND = " AND "
    const val UNDERLINE = "_"
    const val HITS_PER_PAGE = 12

    const val TAG_ENGLISH = "tags:language_en"
    const val TAG_FRENCH = "tags:language_fr"
    const val TAG_BRAND_URBAN_PLANET = "tags:\"brand Urban Planet\""

    const val CK_COLLECTION_HANDLES_KEY = "collectionHandles"
    const val CK_SORT_BY_KEY = "sortBy"

    /**
     * A product passes this filter if it is in stock, forced sold out, or kept in its collection,
     * and it is also published in the app.
     */
    const val CK_FILTERS = "(inStock:true OR isForcedSoldOut:1 OR isStayInCollection:1) AND isPublishedInApp:true"
    const val CK_COLLECTIONS_PILLS_FILTERS = "isPublishedInApp:true AND blockOnSiteSearch:false"
    const val CK_FEATURED_SORT_OPTION = "Featured"

    const val ALL = "all"
    const val BLANK = " "
}
