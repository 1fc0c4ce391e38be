/*
 * Describes one GraphQL request for a product collection and its typed reply. The constructor
 * holds the variables, which default to Optional.Absent except the required includeFacets. Apollo
 * writes the variables with serializeVariables, sends the document or its id, then parses the
 * reply through adapter() into Data, Search, Products, Hit and Facet. The companion holds the
 * constants that the overrides return and a builder for fake Data.
 */
package co.belvirex.multiplatform.services.nosto.models

import co.belvirex.multiplatform.services.nosto.models.adapter.CollectionQuery_ResponseAdapter
import co.belvirex.multiplatform.services.nosto.models.adapter.CollectionQuery_VariablesAdapter
import co.belvirex.multiplatform.services.nosto.models.selections.CollectionQuerySelections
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

// Apollo 3.8 operation class for the Nosto search API query `Collection`.
data class CollectionQuery(
  val accountId: Optional<String?> = Optional.Absent,
  val customRules: Optional<List<InputSearchRule>?> = Optional.Absent,
  val products: Optional<InputSearchProducts?> = Optional.Absent,
  val rules: Optional<List<String>?> = Optional.Absent,
  val segments: Optional<List<String>?> = Optional.Absent,
  val sessionParams: Optional<InputSearchQuery?> = Optional.Absent,
  val includeFacets: Boolean,
) : com.apollographql.apollo3.api.Query<CollectionQuery.Data> {
  /**
   * Returns the constant id Apollo can send in place of the full document.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Returns the query text; the data classes below mirror its fields one for one.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the variables adapter, which decides how each Absent or Present value is written;
   * the whole query object is passed in.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CollectionQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that it reads and writes the enclosing JSON object.
   */
  override fun adapter(): Adapter<Data> = CollectionQuery_ResponseAdapter.Data.obj()

  /**
   * Root data field typed as Query, built from the compiled selection set; that set must list the
   * same fields as the document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = Query.type
  )
  .selections(selections = CollectionQuerySelections.__root)
  .build()

  /**
   * search is null when the response holds no search result.
   */
  data class Data(
    val search: Search?,
  ) : com.apollographql.apollo3.api.Query.Data

  data class Search(
    val products: Products?,
  )

  data class Products(
    val hits: List<Hit>,
    val total: Int,
    val size: Int?,
    val facets: List<Facet>?,
  )

  /**
   * Both the id and the name of a hit may be null.
   */
  data class Hit(
    val productId: String?,
    val name: String?,
  )

  /**
   * __typename names the concrete facet type; each on-field carries the stats or terms fields when
   * that type matches and is null otherwise.
   */
  data class Facet(
    val __typename: String,
    val onSearchStatsFacet: OnSearchStatsFacet?,
    val onSearchTermsFacet: OnSearchTermsFacet?,
  )

  /**
   * Stats facet holding the lowest and highest value of its field, e.g. min 5.0 and max 120.0.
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
   * Terms facet whose data lists each distinct value with its count.
   */
  data class OnSearchTermsFacet(
    val id: String,
    val `field`: String,
    val type: SearchFacetType,
    val name: String,
    val `data`: List<Data1>,
  )

  /**
   * One term, e.g. value "red" with count 12 and selected false.
   */
  data class Data1(
    val `value`: String,
    val count: Int,
    val selected: Boolean,
  )

  companion object {
    const val OPERATION_ID: String = "230de7b17d631c98b70f4fbf5e28e8b2d0532aeecdc7b5e501f078d4a6a12267"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     */
    val OPERATION_DOCUMENT: String
      get() = "query Collection(${'$'}accountId: String, ${'$'}customRules: [InputSearchRule!], ${'$'}products: InputSearchProducts, ${'$'}rules: [String!], ${'$'}segments: [String!], ${'$'}sessionParams: InputSearchQuery, ${'$'}includeFacets: Boolean!) { search(accountId: ${'$'}accountId, customRules: ${'$'}customRules, products: ${'$'}products, rules: ${'$'}rules, segments: ${'$'}segments, sessionParams: ${'$'}sessionParams) { products { hits { productId name } total size facets @include(if: ${'$'}includeFacets) { __typename ... on SearchStatsFacet { id field type name min max } ... on SearchTermsFacet { id field type name data { value count selected } } } } } }"

    /**
     * Must equal the name after query in the document text, here Collection.
     */
    const val OPERATION_NAME: String = "Collection"

    // Builds fake response data from the resolver and the root builder block.
    fun Data(resolver: FakeResolver = DefaultFakeResolver(__Schema.all), block: QueryBuilder.() -> Unit = {}): Data =
        buildData(CollectionQuery_ResponseAdapter.Data, CollectionQuerySelections.__root, "Query", GlobalBuilder.buildQuery(block), resolver, __CustomScalarAdapters)
  }
}
