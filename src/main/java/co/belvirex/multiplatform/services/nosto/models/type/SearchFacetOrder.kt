/*
 * Maps the schema's SearchFacetOrder strings to constants. Any string other than "count" or
 * "index" becomes UNKNOWN__, which both the EnumType and knownValues() leave out.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.EnumType

enum class SearchFacetOrder(val rawValue: String) {
    count("count"),
    index("index"),
    /**
     * An enum value that is not in the known values.
     */
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {
        val type = EnumType(
            name = "SearchFacetOrder",
            values = listOf(
                "count", 
                "index"
            )
        )
        
        /**
         * Scans values() for an exact match: "count" gives count, "COUNT" gives UNKNOWN__, and
         * "UNKNOWN__" itself also gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): SearchFacetOrder {
            return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
        
        fun knownValues(): Array<SearchFacetOrder> {
            return arrayOf(
                count, 
                index
            )
        }
    }
}
