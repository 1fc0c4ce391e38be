/*
 * Maps schedule-type strings to enum constants, with UNKNOWN__ standing in for any unmatched
 * string.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.EnumType

public enum class SearchRuleScheduleType(
  public val rawValue: String,
) {
  ONE_TIME("ONE_TIME"),
  WEEKLY("WEEKLY"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Lists only the two real values; UNKNOWN__ is left out here and from knownValues.
     */
    public val type: EnumType = EnumType(
      name = "SearchRuleScheduleType",
      values = listOf("ONE_TIME", "WEEKLY")
    )

    /**
     * An unmatched string returns UNKNOWN__ instead of throwing.
     */
    public fun safeValueOf(rawValue: String): SearchRuleScheduleType =
        SearchRuleScheduleType.values().find { it.rawValue == rawValue } ?: UNKNOWN__

    public fun knownValues(): Array<SearchRuleScheduleType> = arrayOf(ONE_TIME, WEEKLY)
  }
}
