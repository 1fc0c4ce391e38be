/*
 * Holds one boost input for a search. weight is the only required value; every other criterion
 * defaults to Optional.Absent, which leaves it out of the request, while Optional.Present(null)
 * sends an explicit null.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.Optional

public data class InputSearchBoost(
  public val field: Optional<String?> = Optional.Absent,
  public val `value`: Optional<List<String>?> = Optional.Absent,
  public val weight: Double,
  public val range: Optional<List<InputSearchRangeFilter>?> = Optional.Absent,
  public val hasValue: Optional<Boolean?> = Optional.Absent,
  public val any: Optional<List<InputSearchFilter>?> = Optional.Absent,
  public val all: Optional<List<InputSearchFilter>?> = Optional.Absent,
  public val not: Optional<List<InputSearchFilter>?> = Optional.Absent,
  public val prefix: Optional<List<String>?> = Optional.Absent,
)
