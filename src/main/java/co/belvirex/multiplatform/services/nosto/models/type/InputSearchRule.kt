/*
 * Describes a search rule as a required id plus an optional name, match condition, schedules,
 * enabled flag and query settings in set.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.Optional

/**
 * Only id has no default, so a rule cannot be built without it; set holds a full InputSearchQuery
 * that may list further rules.
 */
data class InputSearchRule(
    val id: String,
    val name: Optional<String?> = Optional.Absent,
    val match: Optional<InputSearchRuleMatch?> = Optional.Absent,
    val set: Optional<InputSearchQuery?> = Optional.Absent,
    val schedule: Optional<List<InputSearchSchedule>?> = Optional.Absent,
    val enabled: Optional<Boolean?> = Optional.Absent
)
