/*
 * Writes an InputSearchFacetConfig as the fields of a GraphQL input object, emitting id
 * unconditionally and every other field only when it is Optional.Present. Scalar fields go through
 * Apollo's nullable scalar adapters. The type and order enums go through
 * SearchFacetType_ResponseAdapter and SearchFacetOrder_ResponseAdapter, and prefix and infix are
 * written as nullable lists of non-null strings. Only the name/value pairs are written here; the
 * enclosing object is opened and closed by the caller.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.InputSearchFacetConfig
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

internal object InputSearchFacetConfig_InputAdapter : Adapter<InputSearchFacetConfig> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputSearchFacetConfig {
    // Always throws, since an input type is only serialized into requests and has no decoding
    // path.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: InputSearchFacetConfig,
  ) {
    // id is the only field with no Optional wrapper, so it is written on every call through the
    // non-null StringAdapter.
    run {
      val __id = value.id
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, __id)
    }
    // An Absent field is kept out of the JSON entirely, which GraphQL treats differently from the
    // explicit null that Present(null) sends.
    if (value.type is Optional.Present) {
      val __type = value.type
      writer.name("type")
      SearchFacetType_ResponseAdapter.nullable().present()
        .toJson(writer, customScalarAdapters, __type)
    }
    if (value.field is Optional.Present) {
      val __field = value.field
      writer.name("field")
      NullableStringAdapter.present()
        .toJson(writer, customScalarAdapters, __field)
    }
    if (value.position is Optional.Present) {
      val __position = value.position
      writer.name("position")
      NullableIntAdapter.present()
        .toJson(writer, customScalarAdapters, __position)
    }
    if (value.order is Optional.Present) {
      val __order = value.order
      writer.name("order")
      SearchFacetOrder_ResponseAdapter.nullable().present()
        .toJson(writer, customScalarAdapters, __order)
    }
    if (value.name is Optional.Present) {
      val __name = value.name
      writer.name("name")
      NullableStringAdapter.present()
        .toJson(writer, customScalarAdapters, __name)
    }
    if (value.enabled is Optional.Present) {
      val __enabled = value.enabled
      writer.name("enabled")
      NullableBooleanAdapter.present()
        .toJson(writer, customScalarAdapters, __enabled)
    }
    if (value.size is Optional.Present) {
      val __size = value.size
      writer.name("size")
      NullableIntAdapter.present()
        .toJson(writer, customScalarAdapters, __size)
    }
    if (value.prefix is Optional.Present) {
      val __prefix = value.prefix
      writer.name("prefix")
      // list().nullable() lets the whole list be null, but each element is written with the
      // non-null StringAdapter.
      StringAdapter.list().nullable().present()
        .toJson(writer, customScalarAdapters, __prefix)
    }
    if (value.infix is Optional.Present) {
      val __infix = value.infix
      writer.name("infix")
      StringAdapter.list().nullable().present()
        .toJson(writer, customScalarAdapters, __infix)
    }
  }
}
