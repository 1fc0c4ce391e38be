/*
 * Converts the JSON response of the collection query to and from its Kotlin model classes, using
 * one Apollo adapter object per model type. Reading starts at Data, which holds Search, which
 * holds Products; Products holds a list of Hit and an optional list of Facet. Each Facet reads its
 * __typename, then reads the same object again as OnSearchStatsFacet or OnSearchTermsFacet; the
 * terms variant holds a list of Data1. Every fromJson fills local variables in whatever order the
 * keys arrive and builds the model once the loop ends. Every toJson writes the keys in
 * RESPONSE_NAMES order.
 */
package co.belvirex.multiplatform.services.nosto.models.adapter

import co.belvirex.multiplatform.services.nosto.models.CollectionQuery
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

// @formatter:off
public object CollectionQuery_ResponseAdapter {
  /**
   * Root of the response. If the search key is absent or null, Data.search stays null.
   */
  public object Data : Adapter<CollectionQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "search",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionQuery.Data {
      var _search: CollectionQuery.Search? = null
      // selectName returns the index of the next key found in RESPONSE_NAMES. Any other result
      // ends the loop, so keys may arrive in any order and the loop stops at the end of the
      // object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads a nested JSON object with the Search adapter. nullable() lets a JSON null
          // through as a Kotlin null instead of failing.
          0 -> _search = Search.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CollectionQuery.Data(
        search = _search
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CollectionQuery.Data,
    ) {
      // The key is written before its value. A null search is written as a JSON null.
      writer.name("search")
      Search.obj().nullable().toJson(writer, customScalarAdapters,
          value.search)
    }
  }

  /**
   * In the model, hits and total cannot be null, while size and facets can.
   */
  public object Products : Adapter<CollectionQuery.Products> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "hits",
      "total",
      "size",
      "facets",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionQuery.Products {
      var _hits: List<CollectionQuery.Hit>? = null
      var _total: Int? = null
      var _size: Int? = null
      var _facets: List<CollectionQuery.Facet>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hits = Hit.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _size = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The facets are read with obj(true), which buffers each facet object. Facet.fromJson
          // needs that buffer because it rewinds the reader to read the same object again for each
          // matching fragment.
          3 -> _facets = Facet.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If hits or total never appeared in the object, the !! throws a NullPointerException. A
      // missing size or facets just stays null.
      return CollectionQuery.Products(
        hits = _hits!!,
        total = _total!!,
        size = _size,
        facets = _facets
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CollectionQuery.Products,
    ) {
      writer.name("hits")
      Hit.obj().list().toJson(writer, customScalarAdapters, value.hits)
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
      writer.name("size")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.size)
      writer.name("facets")
      // Writes the fields in the same order as RESPONSE_NAMES. A null facets list is written as a
      // JSON null, not left out.
      Facet.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.facets)
    }
  }

  /**
   * Wraps the optional products object, so a response with no product results still gives a Search
   * with products set to null.
   */
  public object Search : Adapter<CollectionQuery.Search> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "products",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionQuery.Search {
      var _products: CollectionQuery.Products? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _products = Products.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CollectionQuery.Search(
        products = _products
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CollectionQuery.Search,
    ) {
      writer.name("products")
      Products.obj().nullable().toJson(writer, customScalarAdapters,
          value.products)
    }
  }

  /**
   * Both fields can be null. An object with neither key still gives a Hit whose productId and name
   * are both null.
   */
  public object Hit : Adapter<CollectionQuery.Hit> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "productId",
      "name",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionQuery.Hit {
      var _productId: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _productId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CollectionQuery.Hit(
        productId = _productId,
        name = _name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CollectionQuery.Hit,
    ) {
      writer.name("productId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * A polymorphic facet. The first pass reads only __typename and skips every other key. That
   * value then decides which of the two fragments, if any, are filled in.
   */
  public object Facet : Adapter<CollectionQuery.Facet> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionQuery.Facet {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fragment selection depends on __typename. If the key was missing, this throws
      // IllegalStateException with the message "__typename was not found".
      check(__typename != null) {
        "__typename was not found"
      }
      var onSearchStatsFacet: CollectionQuery.OnSearchStatsFacet? = null
      // evaluate checks whether __typename is one of the listed possible types, given the
      // operation variables from the adapter context. For example, "SearchStatsFacet" makes this
      // test true and the terms test below false.
      if (possibleTypes("SearchStatsFacet").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext,
          null)) {
        // rewind moves the buffered reader back to the start of the facet object, so the fragment
        // adapter sees every field, including the ones the first pass skipped.
        reader.rewind()
        onSearchStatsFacet = OnSearchStatsFacet.fromJson(reader, customScalarAdapters)
      }

      // This test runs separately from the stats test, not as an else branch. Each fragment is
      // filled only when its own possible types match __typename.
      var onSearchTermsFacet: CollectionQuery.OnSearchTermsFacet? = null
      if (possibleTypes("SearchTermsFacet").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext,
          null)) {
        reader.rewind()
        onSearchTermsFacet = OnSearchTermsFacet.fromJson(reader, customScalarAdapters)
      }

      // If __typename matches neither type, both fragment fields are null, but a Facet is still
      // returned with just its __typename.
      return CollectionQuery.Facet(
        __typename = __typename,
        onSearchStatsFacet = onSearchStatsFacet,
        onSearchTermsFacet = onSearchTermsFacet
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CollectionQuery.Facet,
    ) {
      // The fragment fields are written into the same JSON object right after __typename, with no
      // key of their own. The output therefore stays one flat object, the shape that fromJson
      // reads back.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onSearchStatsFacet != null) {
        OnSearchStatsFacet.toJson(writer, customScalarAdapters, value.onSearchStatsFacet)
      }
      if (value.onSearchTermsFacet != null) {
        OnSearchTermsFacet.toJson(writer, customScalarAdapters, value.onSearchTermsFacet)
      }
    }
  }

  /**
   * One bucket of a terms facet. All three fields are required: if value, count or selected is
   * missing, the !! below throws a NullPointerException.
   */
  public object Data1 : Adapter<CollectionQuery.Data1> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "value",
      "count",
      "selected",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionQuery.Data1 {
      var _value: String? = null
      var _count: Int? = null
      var _selected: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _count = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _selected = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CollectionQuery.Data1(
        value = _value!!,
        count = _count!!,
        selected = _selected!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CollectionQuery.Data1,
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
   * The fields of a terms facet, used only when __typename matched SearchTermsFacet. The data list
   * of buckets cannot be null.
   */
  public object OnSearchTermsFacet : Adapter<CollectionQuery.OnSearchTermsFacet> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "field",
      "type",
      "name",
      "data",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionQuery.OnSearchTermsFacet {
      var _id: String? = null
      var _field: String? = null
      var _type: SearchFacetType? = null
      var _name: String? = null
      var _data: List<CollectionQuery.Data1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _field = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = SearchFacetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each element of the data array is a JSON object read by Data1. list() reads the whole
          // array and keeps the order of its elements.
          4 -> _data = Data1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If any of the five keys was missing from the object, the !! throws a NullPointerException,
      // and the whole Facet read fails with it.
      return CollectionQuery.OnSearchTermsFacet(
        id = _id!!,
        field = _field!!,
        type = _type!!,
        name = _name!!,
        `data` = _data!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CollectionQuery.OnSearchTermsFacet,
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
      Data1.obj().list().toJson(writer, customScalarAdapters,
          value.`data`)
    }
  }

  /**
   * The fields of a stats facet, used only when __typename matched SearchStatsFacet. In place of
   * buckets it carries the min and max of the field as doubles.
   */
  public object OnSearchStatsFacet : Adapter<CollectionQuery.OnSearchStatsFacet> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "field",
      "type",
      "name",
      "min",
      "max",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionQuery.OnSearchStatsFacet {
      var _id: String? = null
      var _field: String? = null
      var _type: SearchFacetType? = null
      var _name: String? = null
      var _min: Double? = null
      var _max: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _field = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = SearchFacetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _min = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _max = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All six fields are required. A stats facet with no min or max, for example, throws a
      // NullPointerException here instead of giving a partly filled object.
      return CollectionQuery.OnSearchStatsFacet(
        id = _id!!,
        field = _field!!,
        type = _type!!,
        name = _name!!,
        min = _min!!,
        max = _max!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CollectionQuery.OnSearchStatsFacet,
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
      // min and max are written as JSON numbers by DoubleAdapter, in the same order they are
      // listed in RESPONSE_NAMES.
      DoubleAdapter.toJson(writer, customScalarAdapters, value.min)
      writer.name("max")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.max)
    }
  }
}
