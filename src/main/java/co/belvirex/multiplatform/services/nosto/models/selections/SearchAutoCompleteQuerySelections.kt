/*
 * Describes, as compiled selections, a search request that returns products with facets, matching
 * keywords and a query field. The lists are built from the leaves up: hits and facet parts first,
 * then products and keywords, then search, and finally the public __root, the only member read
 * from outside. The products subtree repeats CollectionQuerySelections field for field. Keywords
 * and query are the additions, and the root forwards eight variables instead of six. Kotlin
 * initializes the properties in declaration order, so a list must be declared after every list it
 * references.
 */
package co.belvirex.multiplatform.services.nosto.models.selections

import co.belvirex.multiplatform.services.nosto.models.type.GraphQLBoolean
import co.belvirex.multiplatform.services.nosto.models.type.GraphQLFloat
import co.belvirex.multiplatform.services.nosto.models.type.GraphQLInt
import co.belvirex.multiplatform.services.nosto.models.type.GraphQLString
import co.belvirex.multiplatform.services.nosto.models.type.SearchFacet
import co.belvirex.multiplatform.services.nosto.models.type.SearchFacetTerm
import co.belvirex.multiplatform.services.nosto.models.type.SearchFacetType
import co.belvirex.multiplatform.services.nosto.models.type.SearchKeyword
import co.belvirex.multiplatform.services.nosto.models.type.SearchKeywords
import co.belvirex.multiplatform.services.nosto.models.type.SearchProduct
import co.belvirex.multiplatform.services.nosto.models.type.SearchProducts
import co.belvirex.multiplatform.services.nosto.models.type.SearchResult

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Stateless and made only of immutable lists, so a single tree serves every request that uses it.
 */
public object SearchAutoCompleteQuerySelections {
  /**
   * Product hits select productId and name, and both are nullable, matching the collection
   * selections.
   */
  private val __hits: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "productId",
      type = GraphQLString.type
    ).build(), CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build())

  /**
   * Fields for a facet whose __typename is SearchStatsFacet. Every one is non-null, so min and max
   * always arrive as floats.
   */
  private val __onSearchStatsFacet: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(), CompiledField.Builder(
      name = "field",
      type = GraphQLString.type.notNull()
    ).build(), CompiledField.Builder(
      name = "type",
      type = SearchFacetType.type.notNull()
    ).build(), CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(), CompiledField.Builder(
      name = "min",
      type = GraphQLFloat.type.notNull()
    ).build(), CompiledField.Builder(
      name = "max",
      type = GraphQLFloat.type.notNull()
    ).build())

  /**
   * Pairs __typename with the stats fragment, so each facet element's runtime type decides whether
   * these fields are read.
   */
  private val __facets: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(), CompiledFragment.Builder(
      typeCondition = "SearchStatsFacet",
      possibleTypes = listOf(
          "SearchStatsFacet",
        )
    ).selections(
      selections = __onSearchStatsFacet
    ).build())

  /**
   * One term inside a terms facet's data list, with non-null value, count and selected.
   */
  private val __data: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "value",
      type = GraphQLString.type.notNull()
    ).build(), CompiledField.Builder(
      name = "count",
      type = GraphQLInt.type.notNull()
    ).build(), CompiledField.Builder(
      name = "selected",
      type = GraphQLBoolean.type.notNull()
    ).build())

  /**
   * A terms facet has the shared id, field, type and name, plus a non-null list of non-null terms.
   * That list may still be empty.
   */
  private val __onSearchTermsFacet: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(), CompiledField.Builder(
      name = "field",
      type = GraphQLString.type.notNull()
    ).build(), CompiledField.Builder(
      name = "type",
      type = SearchFacetType.type.notNull()
    ).build(), CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(), CompiledField.Builder(
      name = "data",
      type = SearchFacetTerm.type.notNull().list().notNull()
    ).selections(
      selections = __data
    ).build())

  /**
   * Differs from __facets only in its type condition. It is the second selection set under the
   * facets key.
   */
  private val __facets1: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(), CompiledFragment.Builder(
      typeCondition = "SearchTermsFacet",
      possibleTypes = listOf(
          "SearchTermsFacet",
        )
    ).selections(
      selections = __onSearchTermsFacet
    ).build())

  private val __products: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "hits",
      type = SearchProduct.type.notNull().list().notNull()
    ).selections(
      selections = __hits
    ).build(), CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type.notNull()
    ).build(), CompiledField.Builder(
      name = "size",
      type = GraphQLInt.type
    ).build(), CompiledField.Builder(
      name = "facets",
      type = SearchFacet.type.notNull().list()
    ).condition(
        listOf(
        CompiledCondition(
          "includeFacets",
          false
        )
        )
      ).selections(
      selections = __facets
    ).build(), CompiledField.Builder(
      name = "facets",
      type = SearchFacet.type.notNull().list()
    ).condition(
        listOf(
        CompiledCondition(
          "includeFacets",
          false
        )
        )
      ).selections(
      selections = __facets1
    ).build())

  /**
   * The suffix 1 keeps this separate from the product __hits above. Each keyword hit carries only
   * a non-null keyword string.
   */
  private val __hits1: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "keyword",
      type = GraphQLString.type.notNull()
    ).build())

  /**
   * keywords.hits is a non-null list of non-null hits, so a search with no matches yields an empty
   * list rather than null.
   */
  private val __keywords: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "hits",
      type = SearchKeyword.type.notNull().list().notNull()
    ).selections(
      selections = __hits1
    ).build())

  /**
   * products and keywords are nullable objects, so either may be null independently of the other.
   * query is a nullable string selected straight from the search result.
   */
  private val __search: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "products",
      type = SearchProducts.type
    ).selections(
      selections = __products
    ).build(), CompiledField.Builder(
      name = "keywords",
      type = SearchKeywords.type
    ).selections(
      selections = __keywords
    ).build(), CompiledField.Builder(
      name = "query",
      type = GraphQLString.type
    ).build())

  /**
   * Eight arguments, each bound to the request variable of the same name. Compared with the
   * collection root, keywords and query are added. includeFacets is not an argument here and is
   * read only by the facets conditions.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "search",
      type = SearchResult.type
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(
          name = "accountId",
          value = CompiledVariable("accountId")
        ).build(),
        CompiledArgument.Builder(
          name = "customRules",
          value = CompiledVariable("customRules")
        ).build(),
        CompiledArgument.Builder(
          name = "keywords",
          value = CompiledVariable("keywords")
        ).build(),
        CompiledArgument.Builder(
          name = "products",
          value = CompiledVariable("products")
        ).build(),
        CompiledArgument.Builder(
          name = "query",
          value = CompiledVariable("query")
        ).build(),
        CompiledArgument.Builder(
          name = "rules",
          value = CompiledVariable("rules")
        ).build(),
        CompiledArgument.Builder(
          name = "segments",
          value = CompiledVariable("segments")
        ).build(),
        CompiledArgument.Builder(
          name = "sessionParams",
          value = CompiledVariable("sessionParams")
        ).build(),
        )
    ).selections(
      selections = __search
    ).build())

}
