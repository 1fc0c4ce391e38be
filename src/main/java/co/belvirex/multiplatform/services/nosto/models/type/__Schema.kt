/*
 * Lists the schema's compiled types in one place, so possibleTypes can work out which object types
 * may stand for a given named type, such as an interface or union.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.CompiledNamedType
import com.apollographql.apollo3.api.ObjectType

internal object __Schema {
  val all = listOf(
    Query.type, SearchExclusionBehaviour.type, SearchFacet.type,
      SearchFacetOrder.type, SearchFacetTerm.type, SearchFacetType.type,
      SearchKeyword.type, SearchKeywords.type, SearchOutOfStockBehaviour.type,
      SearchParamComparisonFunction.type, SearchProduct.type, SearchProducts.type,
      SearchQueryField.type, SearchResult.type, SearchRuleScheduleType.type,
      SearchRuleScheduleWeekday.type, SearchSortOrder.type, SearchStatsFacet.type,
      SearchTermsFacet.type
  )

  /**
   * Delegates to Apollo's possibleTypes over all, so an object type left out of all is never
   * returned.
   */
  fun possibleTypes(type: CompiledNamedType): List<ObjectType> = com.apollographql.apollo3.api.possibleTypes(all,
      type)
}
