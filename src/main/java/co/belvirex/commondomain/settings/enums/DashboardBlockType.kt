/*
 * Defines the dashboard block kinds, read from hyphenated JSON strings. It also maps each kind
 * back to that string form and looks kinds up by position number, using UNKNOWN as the fallback.
 */
package co.belvirex.commondomain.settings.enums

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class DashboardBlockType {
    /**
     * UNKNOWN has no serialized name, so it only comes from fromInt, never from a JSON block type.
     */
    UNKNOWN,
    @Expose
    @SerializedName("banner")
    BANNER,
    @Expose
    @SerializedName("collections-carousel")
    COLLECTIONS_CAROUSEL,
    @Expose
    @SerializedName("featured-products-grid")
    FEATURED_PRODUCTS_GRID,
    @Expose
    @SerializedName("multi-collections-circles")
    MULTI_COLLECTIONS_CIRCLES,
    @Expose
    @SerializedName("search-bar")
    SEARCH_BAR,
    @Expose
    @SerializedName("single-collection-card")
    SINGLE_COLLECTION_CARD,
    @Expose
    @SerializedName("single-collection-carousel")
    SINGLE_COLLECTION_CAROUSEL,
    @Expose
    @SerializedName("video")
    VIDEO,
    @Expose
    @SerializedName("recently-viewed")
    RECENTLY_VIEWED,
    @Expose
    @SerializedName("countdown-timer")
    COUNTDOWN_TIMER,
    @Expose
    @SerializedName("webview")
    WEBVIEW,
    @Expose
    @SerializedName("shoppable-instagram")
    SHOPPABLE_INSTAGRAM,
    @Expose
    @SerializedName("custom")
    CUSTOM,
    @Expose
    @SerializedName("product-recommendations")
    PRODUCT_RECOMMENDATIONS;

    /**
     * Builds the hyphenated form from the constant name, for example COLLECTIONS_CAROUSEL gives
     * "collections-carousel", the same as its serialized name; UNKNOWN gives "unknown".
     */
    override fun toString(): String {
        return name.lowercase().replace('_', '-')
    }

    companion object {
        /**
         * Keyed by ordinal, so inserting or reordering constants changes which number maps to
         * which block.
         */
        private val intMap: Map<Int, DashboardBlockType> =
            DashboardBlockType.values().associateBy { it.ordinal }

        /**
         * Valid numbers are 0 to 14, with 0 giving UNKNOWN and 14 giving PRODUCT_RECOMMENDATIONS;
         * any other number, such as -1 or 15, also gives UNKNOWN.
         */
        fun fromInt(type: Int) = intMap[type] ?: DashboardBlockType.UNKNOWN
    }
}
