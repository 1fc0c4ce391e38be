/*
 * Converts the JSON of a search autocomplete GraphQL response to and from the
 * SearchAutoCompleteQuery model classes using Apollo Kotlin adapters. Data is the entry point: it
 * passes "search" to Search, which hands products and keywords to nested object adapters, down to
 * leaf adapters such as Hit, Data1 and Hit1. Each fromJson reads keys in a loop with selectName
 * and keeps the values in local variables. It builds the model once the object ends, using !!
 * where a field is required. Each toJson writes the same keys in the same order. Facet is
 * polymorphic: it reads __typename, then rewinds the buffered object so OnSearchStatsFacet or
 * OnSearchTermsFacet can read their own fields from it.
 */
package co.belvirex.multiplatform.services.nosto.models.adapter

import co.belvirex.multiplatform.services.nosto.models.SearchAutoCompleteQuery
import co.belvirex.multiplatform.services.nosto.models.type.SearchFacetType
import co.belvirex.multiplatform.services.nosto.models.type.adapter.SearchFacetType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

/**
 * Holds one adapter object per model class of the query, and the adapters call each other by name,
 * so the nesting of these calls follows the nesting of the JSON.
 */
object SearchAutoCompleteQuery_ResponseAdapter {
  
  object Data : Adapter<SearchAutoCompleteQuery.Data> {
    
    /**
     * The when branches below match keys by their position in this list, so index 0 means
     * "search"; adding or reordering names means the branch numbers must move with them.
     */
    val RESPONSE_NAMES: List<String> = listOf("search")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAutoCompleteQuery.Data {
      // Stays null if the key is absent or holds JSON null, and Data accepts that because search
      // is nullable.
      var __search: SearchAutoCompleteQuery.Search? = null
      
      while (true) {
        // selectName gives the index of the next listed key; any other result falls to the else
        // branch and ends the loop, which is how the end of the object is found.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps Search so the nested object's braces are handled, and nullable() turns a
          // JSON null into null without calling Search.
          0 -> __search =
              
              Search
              .obj()
              .nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchAutoCompleteQuery.Data(
        search = __search
      )
    }
    
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAutoCompleteQuery.Data
    ) {
      
      // Only the key and its value are written here, not the enclosing braces, so the caller must
      // already have opened the object.
      writer.name("search")
      
      Search
      .obj()
      .nullable()
      .toJson(writer, customScalarAdapters, value.search)
      
    }
  }
  
  /**
   * Everything under search is optional: products, keywords and query may each be absent or null
   * without failing.
   */
  object Search : Adapter<SearchAutoCompleteQuery.Search> {
    
    /**
     * Keys map to branches 0, 1 and 2; for example {"query":"sho","products":null} sets __query to
     * "sho" through index 2 and leaves __products and __keywords null.
     */
    val RESPONSE_NAMES: List<String> = listOf("products", "keywords", "query")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAutoCompleteQuery.Search {
      var __products: SearchAutoCompleteQuery.Products? = null
      var __keywords: SearchAutoCompleteQuery.Keywords? = null
      var __query: String? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __products =
              
              Products
              .obj()
              .nullable()
              .fromJson(reader, customScalarAdapters)
          1 -> __keywords =
              
              Keywords
              .obj()
              .nullable()
              .fromJson(reader, customScalarAdapters)
          2 -> __query = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchAutoCompleteQuery.Search(
        products = __products,
        keywords = __keywords,
        query = __query
      )
    }
    
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAutoCompleteQuery.Search
    ) {
      
      // All three keys are written even when their values are null, so the output always names
      // products, keywords and query.
      writer.name("products")
      
      Products
      .obj()
      .nullable()
      .toJson(writer, customScalarAdapters, value.products)
      
      writer.name("keywords")
      
      Keywords
      .obj()
      .nullable()
      .toJson(writer, customScalarAdapters, value.keywords)
      
      writer.name("query")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.query)
    }
  }
  
  /**
   * In this object hits and total are required, while size and facets are optional.
   */
  object Products : Adapter<SearchAutoCompleteQuery.Products> {
    
    val RESPONSE_NAMES: List<String> = listOf("hits", "total", "size", "facets")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAutoCompleteQuery.Products {
      // The locals start as null so the !! checks at the end can tell which required fields never
      // appeared.
      var __hits: List<SearchAutoCompleteQuery.Hit>? = null
      var __total: Int? = null
      var __size: Int? = null
      var __facets: List<SearchAutoCompleteQuery.Facet>? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // hits uses list() with no nullable() wrapper, so a JSON null is not passed through as
          // null here; an empty array gives an empty list.
          0 -> __hits =
              
              Hit
              .obj()
              .list()
              .fromJson(reader, customScalarAdapters)
          // total is read with IntAdapter and has no nullable wrapper, unlike size on the next
          // line.
          1 -> __total = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> __size = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each facet object so that Facet.fromJson can rewind it and read it
          // again for each fragment; the facets list itself may be null or absent.
          3 -> __facets =
              
              Facet
              .obj(true)
              .list()
              .nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example {"hits":[],"total":0} gives an empty hits list, total 0, and null size and
      // facets; if "total" is missing, __total!! throws a NullPointerException.
      return SearchAutoCompleteQuery.Products(
        hits = __hits!!,
        total = __total!!,
        size = __size,
        facets = __facets
      )
    }
    
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAutoCompleteQuery.Products
    ) {
      
      writer.name("hits")
      
      Hit
      .obj()
      .list()
      .toJson(writer, customScalarAdapters, value.hits)
      
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
      
      writer.name("size")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.size)
      
      writer.name("facets")
      // The writer uses the same obj(true).list().nullable() chain as the reader, so a null facets
      // value is written as JSON null.
      Facet
      .obj(true)
      .list()
      .nullable()
      .toJson(writer, customScalarAdapters, value.facets)
      
    }
  }
  
  /**
   * productId and name are both nullable, so a hit object with neither key parses to a Hit with
   * two nulls instead of failing.
   */
  object Hit : Adapter<SearchAutoCompleteQuery.Hit> {
    
    val RESPONSE_NAMES: List<String> = listOf("productId", "name")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAutoCompleteQuery.Hit {
      var __productId: String? = null
      var __name: String? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __productId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchAutoCompleteQuery.Hit(
        productId = __productId,
        name = __name
      )
    }
    
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAutoCompleteQuery.Hit
    ) {
      
      writer.name("productId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
  
  /**
   * Reads a facet in two passes: first it finds the concrete type name, then a fragment adapter
   * for each matching type reads the same object again.
   */
  object Facet : Adapter<SearchAutoCompleteQuery.Facet> {
    
    /**
     * Only __typename is listed, so this first pass captures nothing else; the facet's other keys
     * are read by the fragment adapters after rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAutoCompleteQuery.Facet {
      var __typename: String? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A facet without __typename cannot be matched to a fragment, so check throws
      // IllegalStateException with this message instead of returning a partial Facet.
      check(__typename != null) {
        "__typename was not found"
      }
      
      var onSearchStatsFacet: SearchAutoCompleteQuery.OnSearchStatsFacet? = null
      
      // evaluate is true when __typename is in the set given to possibleTypes, here only
      // SearchStatsFacet. Each check stands alone, so a name in both sets would fill both
      // fragments.
      if (possibleTypes("SearchStatsFacet").evaluate(
              customScalarAdapters.adapterContext.variables(), 
              __typename, 
              customScalarAdapters.adapterContext, 
              null)) {
        // rewind moves the buffered reader back to the start of this facet object, so
        // OnSearchStatsFacet sees id, min and the other keys that the typename pass already went
        // past; this relies on Products reading facets with obj(true).
        reader.rewind()
        
        
        onSearchStatsFacet = 
            OnSearchStatsFacet
            .fromJson(reader, customScalarAdapters)
        
      }
      var onSearchTermsFacet: SearchAutoCompleteQuery.OnSearchTermsFacet? = null
      
      // For example, typename "SearchTermsFacet" fails the first check and passes this one, giving
      // a Facet with only onSearchTermsFacet set; a typename matching neither set leaves both
      // fragments null.
      if (possibleTypes("SearchTermsFacet").evaluate(
              customScalarAdapters.adapterContext.variables(), 
              __typename, 
              customScalarAdapters.adapterContext, 
              null)) {
        // A second rewind is needed because a matched first fragment would have left the reader at
        // the end of the object.
        reader.rewind()
        
        
        onSearchTermsFacet = 
            OnSearchTermsFacet
            .fromJson(reader, customScalarAdapters)
        
      }
      return SearchAutoCompleteQuery.Facet(
        __typename = __typename, 
        onSearchStatsFacet = onSearchStatsFacet, 
        onSearchTermsFacet = onSearchTermsFacet
      )
    }
    
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAutoCompleteQuery.Facet
    ) {
      
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written into the same JSON object, after __typename, so each facet
      // comes out as one flat object rather than as nested fragment objects.
      if (value.onSearchStatsFacet != null) {
        OnSearchStatsFacet.toJson(writer, customScalarAdapters, value.onSearchStatsFacet)
      }
      if (value.onSearchTermsFacet != null) {
        OnSearchTermsFacet.toJson(writer, customScalarAdapters, value.onSearchTermsFacet)
      }
    }
  }
  
  /**
   * All six fields are required; a response missing any of them, such as max, throws at its !!
   * when the object is built.
   */
  object OnSearchStatsFacet : Adapter<SearchAutoCompleteQuery.OnSearchStatsFacet> {
    
    val RESPONSE_NAMES: List<String> = listOf("id", "field", "type", "name", "min",
        "max")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAutoCompleteQuery.OnSearchStatsFacet {
      var __id: String? = null
      var __field: String? = null
      var __type: SearchFacetType? = null
      var __name: String? = null
      var __min: Double? = null
      var __max: Double? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __field = StringAdapter.fromJson(reader, customScalarAdapters)
          // type goes through SearchFacetType_ResponseAdapter rather than a string adapter, so the
          // result is a SearchFacetType value.
          2 -> __type = 
              
              SearchFacetType_ResponseAdapter
              .fromJson(reader, customScalarAdapters)
          3 -> __name = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> __min = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> __max = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! checks run only after the loop, so a missing field is reported once the whole
      // object has been read, not at the place it was expected.
      return SearchAutoCompleteQuery.OnSearchStatsFacet(
        id = __id!!,
        field = __field!!,
        type = __type!!,
        name = __name!!,
        min = __min!!,
        max = __max!!
      )
    }
    
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAutoCompleteQuery.OnSearchStatsFacet
    ) {
      
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("field")
      StringAdapter.toJson(writer, customScalarAdapters, value.field)
      writer.name("type")
      SearchFacetType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("min")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.min)
      writer.name("max")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.max)
    }
  }
  
  /**
   * Shares id, field, type and name with OnSearchStatsFacet, but carries a required list of Data1
   * entries under data instead of min and max.
   */
  object OnSearchTermsFacet : Adapter<SearchAutoCompleteQuery.OnSearchTermsFacet> {
    
    val RESPONSE_NAMES: List<String> = listOf("id", "field", "type", "name", "data")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAutoCompleteQuery.OnSearchTermsFacet {
      var __id: String? = null
      var __field: String? = null
      var __type: SearchFacetType? = null
      var __name: String? = null
      var __data: List<SearchAutoCompleteQuery.Data1>? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __field = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> __type = 
              
              SearchFacetType_ResponseAdapter
              .fromJson(reader, customScalarAdapters)
          3 -> __name = StringAdapter.fromJson(reader, customScalarAdapters)
          // data is a required list with no nullable wrapper; an empty array is accepted and gives
          // an empty list.
          4 -> __data =
              
              Data1
              .obj()
              .list()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchAutoCompleteQuery.OnSearchTermsFacet(
        id = __id!!,
        field = __field!!,
        type = __type!!,
        name = __name!!,
        `data` = __data!!
      )
    }
    
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAutoCompleteQuery.OnSearchTermsFacet
    ) {
      
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("field")
      StringAdapter.toJson(writer, customScalarAdapters, value.field)
      writer.name("type")
      SearchFacetType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("data")
      
      Data1
      .obj()
      .list()
      .toJson(writer, customScalarAdapters, value.`data`)
      
    }
  }
  
  /**
   * Each entry has three required fields; for example {"value":"red","count":3,"selected":false}
   * becomes Data1 with value "red", count 3 and selected false.
   */
  object Data1 : Adapter<SearchAutoCompleteQuery.Data1> {
    
    val RESPONSE_NAMES: List<String> = listOf("value", "count", "selected")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAutoCompleteQuery.Data1 {
      var __value: String? = null
      var __count: Int? = null
      var __selected: Boolean? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __value = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __count = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> __selected = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchAutoCompleteQuery.Data1(
        value = __value!!,
        count = __count!!,
        selected = __selected!!
      )
    }
    
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAutoCompleteQuery.Data1
    ) {
      
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("count")
      IntAdapter.toJson(writer, customScalarAdapters, value.count)
      writer.name("selected")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.selected)
    }
  }
  
  /**
   * Unlike Products, this object has only hits, and hits is required; a missing hits key throws at
   * __hits!!.
   */
  object Keywords : Adapter<SearchAutoCompleteQuery.Keywords> {
    
    val RESPONSE_NAMES: List<String> = listOf("hits")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAutoCompleteQuery.Keywords {
      var __hits: List<SearchAutoCompleteQuery.Hit1>? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __hits =
              
              Hit1
              .obj()
              .list()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchAutoCompleteQuery.Keywords(
        hits = __hits!!
      )
    }
    
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAutoCompleteQuery.Keywords
    ) {
      
      writer.name("hits")
      
      Hit1
      .obj()
      .list()
      .toJson(writer, customScalarAdapters, value.hits)
      
    }
  }
  
  /**
   * Each keyword hit must carry a keyword string: a missing key fails at the !! check, and a JSON
   * null is not passed through, because StringAdapter has no nullable wrapper.
   */
  object Hit1 : Adapter<SearchAutoCompleteQuery.Hit1> {
    
    val RESPONSE_NAMES: List<String> = listOf("keyword")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAutoCompleteQuery.Hit1 {
      var __keyword: String? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __keyword = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchAutoCompleteQuery.Hit1(
        keyword = __keyword!!
      )
    }
    
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAutoCompleteQuery.Hit1
    ) {
      
      writer.name("keyword")
      StringAdapter.toJson(writer, customScalarAdapters, value.keyword)
    }
  }
}
