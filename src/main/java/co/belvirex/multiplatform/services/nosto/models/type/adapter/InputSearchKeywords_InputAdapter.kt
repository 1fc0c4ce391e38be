/*
 * Writes the options of an InputSearchKeywords into a GraphQL request object. All seven fields are
 * Optional, and each is emitted only when it is Present, so an instance with every field Absent
 * writes nothing. Nested inputs are delegated to the sort, top-level filter, boost and highlight
 * input adapters, each element wrapped by obj() as its own JSON object.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.InputSearchKeywords
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

internal object InputSearchKeywords_InputAdapter : Adapter<InputSearchKeywords> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputSearchKeywords {
    // Always throws, because this input type is written into requests and never parsed from a
    // response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: InputSearchKeywords,
  ) {
    // size = Present(null) writes "size": null, while Absent omits the key; from follows the same
    // rule.
    if (value.size is Optional.Present) {
      val __size = value.size
      writer.name("size")
      NullableIntAdapter.present()
        .toJson(writer, customScalarAdapters, __size)
    }
    if (value.from is Optional.Present) {
      val __from = value.from
      writer.name("from")
      NullableIntAdapter.present()
        .toJson(writer, customScalarAdapters, __from)
    }
    if (value.sort is Optional.Present) {
      val __sort = value.sort
      writer.name("sort")
      InputSearchSort_InputAdapter.obj().list().nullable().present()
        .toJson(writer, customScalarAdapters, __sort)
    }
    if (value.emptyQueryMatchesAll is Optional.Present) {
      val __emptyQueryMatchesAll = value.emptyQueryMatchesAll
      writer.name("emptyQueryMatchesAll")
      NullableBooleanAdapter.present()
        .toJson(writer, customScalarAdapters, __emptyQueryMatchesAll)
    }
    if (value.filter is Optional.Present) {
      val __filter = value.filter
      writer.name("filter")
      InputSearchTopLevelFilter_InputAdapter.obj().list().nullable().present()
        .toJson(writer, customScalarAdapters, __filter)
    }
    if (value.boost is Optional.Present) {
      val __boost = value.boost
      writer.name("boost")
      // Each boost in the list is written as its own object by InputSearchBoost_InputAdapter,
      // including its always-present weight.
      InputSearchBoost_InputAdapter.obj().list().nullable().present()
        .toJson(writer, customScalarAdapters, __boost)
    }
    if (value.highlight is Optional.Present) {
      val __highlight = value.highlight
      writer.name("highlight")
      // highlight is a single nullable object rather than a list, so there is no list() wrapper,
      // and Present(null) writes null instead of an object.
      InputSearchHighlight_InputAdapter.obj().nullable().present()
        .toJson(writer, customScalarAdapters, __highlight)
    }
  }
}
