/*
 * Describes one search-rule match as a GraphQL input object; all, any and not take further
 * instances, so conditions nest into a tree.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.Optional

/**
 * Each field defaults to Optional.Absent, which Apollo leaves out of the request, unlike
 * Optional.Present(null), which sends an explicit null.
 */
data class InputSearchRuleMatch (
  val param: Optional<String?> = Optional.Absent,
  val function: Optional<co.belvirex.multiplatform.services.nosto.models.type.SearchParamComparisonFunction?> = Optional.Absent,
  val value: Optional<List<String>?> = Optional.Absent,
  val all: Optional<List<co.belvirex.multiplatform.services.nosto.models.type.InputSearchRuleMatch>?> = Optional.Absent,
  val any: Optional<List<co.belvirex.multiplatform.services.nosto.models.type.InputSearchRuleMatch>?> = Optional.Absent,
  val not: Optional<co.belvirex.multiplatform.services.nosto.models.type.InputSearchRuleMatch?> = Optional.Absent,
  val everything: Optional<Boolean?> = Optional.Absent
)
