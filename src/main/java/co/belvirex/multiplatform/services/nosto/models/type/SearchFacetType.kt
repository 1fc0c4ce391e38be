/*
 * Maps the schema's SearchFacetType strings to constants and sends unrecognised strings to
 * UNKNOWN__. Only stats and terms appear in the EnumType.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.EnumType

enum class SearchFacetType(val rawValue: String) {
    stats("stats"),
    terms("terms"),
    /**
     * An enum value that is not in the known values.
     */
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {
        val type = EnumType(
            name = "SearchFacetType",
            values = listOf(
                "stats", 
                "terms"
            )
        )
        
        /**
         * Matching is exact, so "terms" gives terms while "Terms" gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): SearchFacetType {
            return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
        
        /**
         * Builds a new array on each call, and the array leaves out UNKNOWN__.
         */
        fun knownValues(): Array<SearchFacetType> {
            return arrayOf(
                stats, 
                terms
            )
        }
    }
}
