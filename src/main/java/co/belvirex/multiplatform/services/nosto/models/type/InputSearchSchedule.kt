/*
 * Carries a search-rule schedule as a GraphQL input object; each field defaults to
 * Optional.Absent, so unset fields stay out of the request.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.Optional

data class InputSearchSchedule (
  val type: Optional<co.belvirex.multiplatform.services.nosto.models.type.SearchRuleScheduleType?> = Optional.Absent,
  val from: Optional<String?> = Optional.Absent,
  val to: Optional<String?> = Optional.Absent,
  val fromTime: Optional<String?> = Optional.Absent,
  val toTime: Optional<String?> = Optional.Absent,
  val timezone: Optional<String?> = Optional.Absent,
  val weekDays: Optional<List<co.belvirex.multiplatform.services.nosto.models.type.SearchRuleScheduleWeekday>?> = Optional.Absent
)
