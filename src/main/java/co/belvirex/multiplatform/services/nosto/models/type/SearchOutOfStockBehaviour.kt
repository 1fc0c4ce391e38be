/*
 * Enum of the out-of-stock handling values, each carrying its wire string, plus UNKNOWN__ for
 * strings outside the known set.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.EnumType

public enum class SearchOutOfStockBehaviour(
  public val rawValue: kotlin.String,
) {
  deboost("deboost"),

  hide("hide"),

  none("none"),

  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * Lists only the three known names; UNKNOWN__ is not a declared value.
     */
    public val type: EnumType = EnumType("SearchOutOfStockBehaviour", listOf("deboost", "hide",
        "none"))

    /**
     * Linear exact-match scan over all constants, so "Hide" or "" yields UNKNOWN__, never an
     * exception.
     */
    public fun safeValueOf(rawValue: kotlin.String): SearchOutOfStockBehaviour {
      for (value in values()) {
        if(value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }

    /**
     * Excludes UNKNOWN__, unlike values().
     */
    public fun knownValues(): Array<SearchOutOfStockBehaviour> = arrayOf(deboost, hide, none)
  }
}
