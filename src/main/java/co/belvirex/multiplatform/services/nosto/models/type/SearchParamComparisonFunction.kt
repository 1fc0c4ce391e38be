/*
 * Enum of comparison function names with their wire strings; safeValueOf maps unrecognised strings
 * to UNKNOWN__ instead of throwing.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.EnumType

public enum class SearchParamComparisonFunction(
  public val rawValue: kotlin.String,
) {
  contains("contains"),

  stemmed("stemmed"),

  stemmedContains("stemmedContains"),

  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * UNKNOWN__ is left out because it is not part of the declared type.
     */
    public val type: EnumType =
        EnumType("SearchParamComparisonFunction", listOf("contains", "stemmed", "stemmedContains"))

    /**
     * Matching is case-sensitive and exact: "stemmed" gives stemmed, "Stemmed" gives UNKNOWN__;
     * the literal "UNKNOWN__" also matches UNKNOWN__.
     */
    public fun safeValueOf(rawValue: kotlin.String): SearchParamComparisonFunction {
      for (value in values()) {
        if(value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }

    /**
     * Same as values() minus UNKNOWN__.
     */
    public fun knownValues(): Array<SearchParamComparisonFunction> = arrayOf(contains, stemmed,
        stemmedContains)
  }
}
