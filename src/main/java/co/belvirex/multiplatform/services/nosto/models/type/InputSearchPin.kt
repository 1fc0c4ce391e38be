/*
 * Describes pinning the listed values at a position; only field may stay absent.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.Optional

data class InputSearchPin(
  val position: Int,
  val field: Optional<String?> = Optional.Absent,
  val `value`: List<String>,
)
