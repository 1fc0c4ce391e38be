/*
 * Writes the variables of a SearchAutoCompleteQuery as JSON fields for a GraphQL request, adding
 * keywords and a free-text query to the fields the collection variables carry. Each Optional field
 * is written only when it is Present, in a fixed order, and includeFacets always comes last. No
 * beginObject or endObject is called here, so the surrounding object belongs to the caller.
 */
package co.belvirex.multiplatform.services.nosto.models.adapter

import co.belvirex.multiplatform.services.nosto.models.SearchAutoCompleteQuery
import co.belvirex.multiplatform.services.nosto.models.type.adapter.InputSearchKeywords_InputAdapter
import co.belvirex.multiplatform.services.nosto.models.type.adapter.InputSearchProducts_InputAdapter
import co.belvirex.multiplatform.services.nosto.models.type.adapter.InputSearchQuery_InputAdapter
import co.belvirex.multiplatform.services.nosto.models.type.adapter.InputSearchRule_InputAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

  public object SearchAutoCompleteQuery_VariablesAdapter : Adapter<SearchAutoCompleteQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchAutoCompleteQuery {
    // Parsing is not supported: this adapter works only in the outgoing direction and throws an
    // IllegalStateException if it is used to read.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchAutoCompleteQuery
  ) {
    if (value.accountId is Optional.Present) {
      writer.name("accountId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.accountId)
    }
    if (value.customRules is Optional.Present) {
      writer.name("customRules")
      InputSearchRule_InputAdapter.obj().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.customRules)
    }
    if (value.keywords is Optional.Present) {
      writer.name("keywords")
      // keywords is a single nullable input object, so there is no list() step. Present(null)
      // writes null, and a value is written through its input adapter as one nested object.
      InputSearchKeywords_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.keywords)
    }
    if (value.products is Optional.Present) {
      writer.name("products")
      InputSearchProducts_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.products)
    }
    if (value.query is Optional.Present) {
      writer.name("query")
      // query uses NullableStringAdapter, so for example Present("shoes") writes "shoes" and
      // Present(null) writes null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.query)
    }
    if (value.rules is Optional.Present) {
      writer.name("rules")
      // Elements are written with StringAdapter, so each entry must be a non-null String, while
      // the list as a whole may be null.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.rules)
    }
    if (value.segments is Optional.Present) {
      writer.name("segments")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.segments)
    }
    if (value.sessionParams is Optional.Present) {
      writer.name("sessionParams")
      InputSearchQuery_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.sessionParams)
    }
    // This field is not wrapped in Optional, so the key appears in every set of variables written.
    writer.name("includeFacets")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeFacets)
  }
}
