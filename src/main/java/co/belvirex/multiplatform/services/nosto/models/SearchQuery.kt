/*
 * Describes one GraphQL text search and its typed reply. The constructor holds the variables:
 * query carries the search text, and only includeFacets is required. Apollo serializes the
 * variables through serializeVariables, sends the document or its id, and reads the reply via
 * adapter() into Data, Search, Products, Hit and Facet. Search also returns a nullable redirect
 * string beside the products. Facets appear only when includeFacets is true.
 */
package co.belvirex.multiplatform.services.nosto.models

import co.belvirex.multiplatform.services.nosto.models.adapter.SearchQuery_ResponseAdapter
import co.belvirex.multiplatform.services.nosto.models.adapter.SearchQuery_VariablesAdapter
import co.belvirex.multiplatform.services.nosto.models.selections.SearchQuerySelections
import co.belvirex.multiplatform.services.nosto.models.type.InputSearchProducts
import co.belvirex.multiplatform.services.nosto.models.type.InputSearchQuery
import co.belvirex.multiplatform.services.nosto.models.type.InputSearchRule
import co.belvirex.multiplatform.services.nosto.models.type.Query
import co.belvirex.multiplatform.services.nosto.models.type.QueryBuilder
import co.belvirex.multiplatform.services.nosto.models.type.SearchFacetType
import co.belvirex.multiplatform.services.nosto.models.type.__Schema
import co.belvirex.multiplatform.services.nosto.models.type.buildQuery
import co.belvirex.multiplatform.services.nosto.models.type.__CustomScalarAdapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DefaultFakeResolver
import com.apollographql.apollo3.api.FakeResolver
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.buildData
import com.apollographql.apollo3.api.GlobalBuilder
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// Apollo 3.8 operation class for the Nosto search API query `Search`.
data class SearchQuery(
  val accountId: Optional<String?> = Optional.Absent,
  val customRules: Optional<List<InputSearchRule>?> = Optional.Absent,
  val products: Optional<InputSearchProducts?> = Optional.Absent,
  val query: Optional<String?> = Optional.Absent,
  val rules: Optional<List<String>?> = Optional.Absent,
  val segments: Optional<List<String>?> = Optional.Absent,
  val sessionParams: Optional<InputSearchQuery?> = Optional.Absent,
  val includeFacets: Boolean,
) : com.apollographql.apollo3.api.Query<SearchQuery.Data> {
  /**
   * Constant id Apollo may send instead of the document text.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The variables adapter writes this object's fields; query, like every Optional here, defaults
   * to Absent.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SearchQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Reads the response object through the Data adapter wrapped by obj().
   */
  override fun adapter(): Adapter<Data> = SearchQuery_ResponseAdapter.Data.obj()

  /**
   * Root data field of type Query; its selection set has to list the same fields as the document,
   * redirect included.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = Query.type
  )
  .selections(selections = SearchQuerySelections.__root)
  .build()

  /**
   * search is null if the response carries no search result.
   */
  data class Data(
    val search: Search?,
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * redirect is a nullable string sent alongside products; either one can be null on its own.
   */
  data class Search(
    val redirect: String?,
    val products: Products?,
  )

  data class Products(
    val hits: List<Hit>,
    val total: Int,
    val size: Int?,
    val facets: List<Facet>?,
  )

  data class Hit(
    val productId: String?,
    val name: String?,
  )

  /**
   * The facet's __typename picks which of the stats or terms views is filled; the other view is
   * null.
   */
  data class Facet(
    val __typename: String,
    val onSearchStatsFacet: OnSearchStatsFacet?,
    val onSearchTermsFacet: OnSearchTermsFacet?,
  )

  /**
   * Stats facet with numeric bounds, e.g. min 0.0 and max 49.99.
   */
  data class OnSearchStatsFacet(
    val id: String,
    val `field`: String,
    val type: SearchFacetType,
    val name: String,
    val min: Double,
    val max: Double,
  )

  /**
   * Terms facet listing each value of field with its count and selection flag.
   */
  data class OnSearchTermsFacet(
    val id: String,
    val `field`: String,
    val type: SearchFacetType,
    val name: String,
    val `data`: List<Data1>,
  )

  /**
   * Single term, e.g. value "blue", count 3, selected true.
   */
  data class Data1(
    val `value`: String,
    val count: Int,
    val selected: Boolean,
  )

  companion object {
    const val OPERATION_ID: String = "e845c8c765a3c75be7c58e15513678e06091986969c72bb312c41b4b905a99f8"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     */
    val OPERATION_DOCUMENT: String
      get() = "query Search(${'$'}accountId: String, ${'$'}customRules: [InputSearchRule!], ${'$'}products: InputSearchProducts, ${'$'}query: String, ${'$'}rules: [String!], ${'$'}segments: [String!], ${'$'}sessionParams: InputSearchQuery, ${'$'}includeFacets: Boolean!) { search(accountId: ${'$'}accountId, customRules: ${'$'}customRules, products: ${'$'}products, query: ${'$'}query, rules: ${'$'}rules, segments: ${'$'}segments, sessionParams: ${'$'}sessionParams) { redirect products { hits { productId name } total size facets @include(if: ${'$'}includeFacets) { __typename ... on SearchStatsFacet { id field type name min max } ... on SearchTermsFacet { id field type name data { value count selected } } } } } }"

    /**
     * Must match the operation name in the document text, here Search.
     */
    const val OPERATION_NAME: String = "Search"

    // Builds fake response data from the resolver and the root builder block.
    fun Data(resolver: FakeResolver = DefaultFakeResolver(__Schema.all), block: QueryBuilder.() -> Unit = {}): Data =
        buildData(SearchQuery_ResponseAdapter.Data, SearchQuerySelections.__root, "Query", GlobalBuilder.buildQuery(block), resolver, __CustomScalarAdapters)
  }
}
