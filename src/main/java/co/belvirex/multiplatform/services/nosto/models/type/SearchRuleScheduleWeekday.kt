/*
 * Maps weekday strings to enum constants; safeValueOf turns any unmatched string into UNKNOWN__
 * instead of throwing.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.EnumType

public enum class SearchRuleScheduleWeekday(
  public val rawValue: String,
) {
  FRIDAY("FRIDAY"),
  MONDAY("MONDAY"),
  SATURDAY("SATURDAY"),
  SUNDAY("SUNDAY"),
  THURSDAY("THURSDAY"),
  TUESDAY("TUESDAY"),
  WEDNESDAY("WEDNESDAY"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Holds only the seven real weekday names; UNKNOWN__ is left out.
     */
    public val type: EnumType = EnumType(
      name = "SearchRuleScheduleWeekday",
      values = listOf("FRIDAY", "MONDAY", "SATURDAY", "SUNDAY", "THURSDAY", "TUESDAY", "WEDNESDAY")
    )

    /**
     * Matching is exact and case-sensitive, so "Monday" finds no constant and yields UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): SearchRuleScheduleWeekday =
        SearchRuleScheduleWeekday.values().find { it.rawValue == rawValue } ?: UNKNOWN__

    public fun knownValues(): Array<SearchRuleScheduleWeekday> = arrayOf(
        FRIDAY,
        MONDAY,
        SATURDAY,
        SUNDAY,
        THURSDAY,
        TUESDAY,
        WEDNESDAY)
  }
}
