/*
 * Maps lowercase sort-order strings to enum constants, with UNKNOWN__ as the fallback.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.EnumType

public enum class SearchSortOrder(
  public val rawValue: String,
) {
  asc("asc"),
  desc("desc"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType(
      name = "SearchSortOrder",
      values = listOf("asc", "desc")
    )

    /**
     * Matching is case-sensitive, so "ASC" finds no constant and returns UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): SearchSortOrder =
        SearchSortOrder.values().find { it.rawValue == rawValue } ?: UNKNOWN__

    public fun knownValues(): Array<SearchSortOrder> = arrayOf(asc, desc)
  }
}
