/*
 * Converts raw search query field strings to enum constants, with UNKNOWN__ standing for any
 * string outside the three known values.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.EnumType

enum class SearchQueryField(val rawValue: String) {
    high("high"),
    low("low"),
    medium("medium"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("SearchQueryField", listOf("high", "low", "medium"))

        /**
         * An unmatched string such as "extreme" returns UNKNOWN__ rather than throwing.
         */
        fun safeValueOf(rawValue: String): SearchQueryField {
            return values().find { it.rawValue == rawValue } ?:UNKNOWN__
        }

        fun knownValues(): Array<SearchQueryField> {
            return arrayOf(high, low, medium)
        }
    }
}
