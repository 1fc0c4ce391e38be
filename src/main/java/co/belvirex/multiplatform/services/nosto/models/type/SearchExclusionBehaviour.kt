/*
 * Maps the schema's SearchExclusionBehaviour strings to Kotlin constants, with UNKNOWN__ catching
 * any string the schema does not list. The EnumType and knownValues() both cover only the three
 * schema values and never include UNKNOWN__.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.EnumType

enum class SearchExclusionBehaviour(val rawValue: String) {
    deboost("deboost"),
    hide("hide"),
    none("none"),
    /**
     * An enum value that is not in the known values.
     */
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {
        val type = EnumType(
            name = "SearchExclusionBehaviour",
            values = listOf(
                "deboost", 
                "hide", 
                "none"
            )
        )
        
        /**
         * Matching is exact and case-sensitive: "hide" gives hide, while "Hide" or "boost" gives
         * UNKNOWN__, so it never throws.
         */
        fun safeValueOf(rawValue: String): SearchExclusionBehaviour {
            return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
        
        fun knownValues(): Array<SearchExclusionBehaviour> {
            return arrayOf(
                deboost, 
                hide, 
                none
            )
        }
    }
}
