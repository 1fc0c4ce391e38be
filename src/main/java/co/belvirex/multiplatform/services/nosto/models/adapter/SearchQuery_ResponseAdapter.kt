/*
 * Converts the JSON of a search response to and from nested SearchQuery model objects, with one
 * adapter object per level: Data holds search, Search holds products, and Products holds lists of
 * hits and facets, where each facet may carry stats or terms fields. Each fromJson reads the
 * fields of one object by their index in its RESPONSE_NAMES until the reader reports no more
 * matching names, then builds the model. Each toJson writes the same names in a fixed order.
 * Braces, arrays and JSON null are handled by the obj(), list() and nullable() wrappers around
 * these adapters. Facet differs: it reads only __typename, then rewinds so the matching type
 * adapters can re-read the same object.
 */
package co.belvirex.multiplatform.services.nosto.models.adapter

import co.belvirex.multiplatform.services.nosto.models.SearchQuery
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

object SearchQuery_ResponseAdapter {
  /**
   * Entry adapter for the response's root object; its only field, search, may be absent or null,
   * and then it stays null.
   */
  object Data : Adapter<SearchQuery.Data> {
    /**
     * A name's position in this list is the index selectName returns, so the when branches below
     * must keep the same order as the list.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "search",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Data {
      var search: SearchQuery.Search? = null
      while (true) {
        // Keeps reading until selectName stops returning an index into RESPONSE_NAMES, which ends
        // this object's fields and leaves the loop through else.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> search = Search.obj().nullable()
          .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchQuery.Data(
        search = search
      )
    }

    /**
     * Writes only the field name and value; the enclosing braces come from the wrapper around this
     * adapter, such as obj().
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Data) {
      writer.name("search")
      Search.obj().nullable()
      .toJson(writer, customScalarAdapters, value.search)
    }
  }

  object Search : Adapter<SearchQuery.Search> {
    val RESPONSE_NAMES: List<String> = listOf(
      "redirect",
      "products",
    )

    /**
     * redirect and products are both nullable, so a JSON object missing either one still yields a
     * Search with that property null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Search {
      var redirect: String? = null
      var products: SearchQuery.Products? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> redirect = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> products = Products.obj().nullable()
          .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchQuery.Search(
        redirect = redirect,
        products = products
      )
    }

    /**
     * Fields are written in RESPONSE_NAMES order, and the nullable adapters write null values as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Search) {
      writer.name("redirect")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redirect)
      writer.name("products")
      Products.obj().nullable()
      .toJson(writer, customScalarAdapters, value.products)
    }
  }

  /**
   * Adapter for the product result block: hits and total are required, while size and facets may
   * be null.
   */
  object Products : Adapter<SearchQuery.Products> {
    val RESPONSE_NAMES: List<String> = listOf(
      "hits",
      "total",
      "size",
      "facets",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Products {
      var hits: List<SearchQuery.Hit>? = null
      var total: Int? = null
      var size: Int? = null
      var facets: List<SearchQuery.Facet>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike facets, hits has no nullable() wrapper, so the value must be an array of
          // objects.
          0 -> hits = Hit.obj().list()
          .fromJson(reader, customScalarAdapters)
          1 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> size = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each facet object, and the reader.rewind() calls in Facet.fromJson
          // rely on that buffering.
          3 -> facets = Facet.obj(true).list().nullable()
          .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Absent fields stay null after the loop, so !! turns a missing hits or total into a
      // NullPointerException here; size and facets pass through as null.
      return SearchQuery.Products(
        hits = hits!!,
        total = total!!,
        size = size,
        facets = facets
      )
    }

    /**
     * All four names are written even when size or facets is null, so the keys are always present
     * in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Products) {
      writer.name("hits")
      Hit.obj().list()
      .toJson(writer, customScalarAdapters, value.hits)
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
      writer.name("size")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.size)
      writer.name("facets")
      Facet.obj(true).list().nullable()
      .toJson(writer, customScalarAdapters, value.facets)
    }
  }

  /**
   * Both Hit fields are nullable strings, so a hit with neither key still parses to Hit(null,
   * null).
   */
  object Hit : Adapter<SearchQuery.Hit> {
    val RESPONSE_NAMES: List<String> = listOf(
      "productId",
      "name",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Hit {
      var productId: String? = null
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> productId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchQuery.Hit(
        productId = productId,
        name = name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Hit) {
      writer.name("productId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Polymorphic facet adapter: the JSON __typename decides which type-specific adapters fill in
   * the rest of the same object.
   */
  object Facet : Adapter<SearchQuery.Facet> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Facet {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is taken here; the type adapters read the other fields after the
          // rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A facet without __typename cannot be matched to a type, so check throws
      // IllegalStateException with this message.
      check(__typename != null) {
        "__typename was not found"
      }


      var onSearchStatsFacet: SearchQuery.OnSearchStatsFacet? = null
      // evaluate returns true when __typename is one of the listed possible types. For example,
      // "SearchTermsFacet" fails this test and passes the next one, which leaves
      // onSearchStatsFacet null and fills onSearchTermsFacet.
      if (possibleTypes("SearchStatsFacet").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Returns the buffered reader to the start of this facet object, so the type adapter sees
        // every field, including any that came before __typename.
        reader.rewind()
        onSearchStatsFacet = OnSearchStatsFacet.fromJson(reader, customScalarAdapters)
      }

      var onSearchTermsFacet: SearchQuery.OnSearchTermsFacet? = null
      // This test is independent of the first, so each property is set only when its own type
      // matches, and neither is set for any other __typename.
      if (possibleTypes("SearchTermsFacet").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onSearchTermsFacet = OnSearchTermsFacet.fromJson(reader, customScalarAdapters)
      }

      return SearchQuery.Facet(
        __typename = __typename,
        onSearchStatsFacet = onSearchStatsFacet,
        onSearchTermsFacet = onSearchTermsFacet
      )
    }

    /**
     * The type-specific fields go into the same object right after __typename, not into a nested
     * object, matching how fromJson reads them from one object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Facet) {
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
   * Fields of a stats facet: all six are required, and min and max are read as doubles.
   */
  object OnSearchStatsFacet : Adapter<SearchQuery.OnSearchStatsFacet> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "field",
      "type",
      "name",
      "min",
      "max",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.OnSearchStatsFacet {
      var id: String? = null
      var field: String? = null
      var type: SearchFacetType? = null
      var name: String? = null
      var min: Double? = null
      var max: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> field = StringAdapter.fromJson(reader, customScalarAdapters)
          // type is decoded by the enum adapter for SearchFacetType rather than kept as a string.
          2 -> type = SearchFacetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> min = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> max = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Any of the six keys missing from the JSON leaves its variable null and makes the matching
      // !! throw.
      return SearchQuery.OnSearchStatsFacet(
        id = id!!,
        field = field!!,
        type = type!!,
        name = name!!,
        min = min!!,
        max = max!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.OnSearchStatsFacet) {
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
   * Fields of a terms facet: id, field, type and name are read as in the stats facet, and data is
   * a required list of Data1 entries.
   */
  object OnSearchTermsFacet : Adapter<SearchQuery.OnSearchTermsFacet> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "field",
      "type",
      "name",
      "data",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.OnSearchTermsFacet {
      var id: String? = null
      var field: String? = null
      var type: SearchFacetType? = null
      var name: String? = null
      var `data`: List<SearchQuery.Data1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> field = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> type = SearchFacetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // data has no nullable() wrapper, so the array is required, and each element is read as
          // a plain, unbuffered object through obj().
          4 -> data = Data1.obj().list()
          .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All five fields are required, and an absent one triggers a NullPointerException through
      // !!.
      return SearchQuery.OnSearchTermsFacet(
        id = id!!,
        field = field!!,
        type = type!!,
        name = name!!,
        `data` = `data`!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.OnSearchTermsFacet) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("field")
      StringAdapter.toJson(writer, customScalarAdapters, value.field)
      writer.name("type")
      SearchFacetType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("data")
      Data1.obj().list()
      .toJson(writer, customScalarAdapters, value.data)
    }
  }

  /**
   * Adapter for one entry of a terms facet's data list.
   */
  object Data1 : Adapter<SearchQuery.Data1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "value",
      "count",
      "selected",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Data1 {
      var value: String? = null
      var count: Int? = null
      var selected: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> selected = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // value, count and selected must all be present; otherwise the !! on the missing one throws.
      return SearchQuery.Data1(
        value = value!!,
        count = count!!,
        selected = selected!!
      )
    }

    /**
     * Writes the three fields in RESPONSE_NAMES order; the braces around each entry come from the
     * obj() wrapper used in OnSearchTermsFacet.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Data1) {
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("count")
      IntAdapter.toJson(writer, customScalarAdapters, value.count)
      writer.name("selected")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.selected)
    }
  }
}
