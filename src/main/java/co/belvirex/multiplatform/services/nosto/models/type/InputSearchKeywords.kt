/*
 * Carries paging, sorting, filter, boost and highlight options for a keyword search as a GraphQL
 * input object.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.Optional

/**
 * Fields left at Optional.Absent are omitted from the request, while Present(null) sends an
 * explicit null.
 */
data class InputSearchKeywords(
  val size: Optional<Int?> = Optional.Absent,
  val from: Optional<Int?> = Optional.Absent,
  val sort: Optional<List<InputSearchSort>?> = Optional.Absent,
  val emptyQueryMatchesAll: Optional<Boolean?> = Optional.Absent,
  val filter: Optional<List<InputSearchTopLevelFilter>?> = Optional.Absent,
  val boost: Optional<List<InputSearchBoost>?> = Optional.Absent,
  val highlight: Optional<InputSearchHighlight?> = Optional.Absent,
)
