/*
 * Converts an InputSearchTopLevelFilter into JSON fields for a GraphQL request and throws if asked
 * to parse one. Nine properties are checked in a fixed order, and only those wrapped in
 * Optional.Present are written. Range, any, all and not hand their elements to other input
 * adapters through obj(), so each element becomes its own JSON object and filters can nest
 * recursively.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.InputSearchTopLevelFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object InputSearchTopLevelFilter_InputAdapter : Adapter<InputSearchTopLevelFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputSearchTopLevelFilter {
    // Parsing is unsupported, because this adapter only serialises request input.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * The caller must have opened the enclosing JSON object, since only field names and values are
   * written here.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InputSearchTopLevelFilter,
  ) {
    if(value.field is Optional.Present) {
      writer.name("field")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.field)
    }
    if(value.value is Optional.Present) {
      writer.name("value")
      // For example, Present(listOf("red", "blue")) writes "value":["red","blue"], and
      // Present(null) writes "value":null.
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.value)
    }
    if(value.range is Optional.Present) {
      writer.name("range")
      // obj() brackets each range element in its own object, because the element adapter writes
      // only fields.
      InputSearchRangeFilter_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.range)
    }
    if(value.hasValue is Optional.Present) {
      writer.name("hasValue")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.hasValue)
    }
    if(value.any is Optional.Present) {
      writer.name("any")
      // The fields any, all and not share one element adapter, so each holds a list of nested
      // filter objects.
      InputSearchFilter_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.any)
    }
    if(value.all is Optional.Present) {
      writer.name("all")
      InputSearchFilter_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.all)
    }
    if(value.not is Optional.Present) {
      writer.name("not")
      InputSearchFilter_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.not)
    }
    if(value.prefix is Optional.Present) {
      writer.name("prefix")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.prefix)
    }
    if(value.excludeFacets is Optional.Present) {
      writer.name("excludeFacets")
      // Like prefix and value, excludeFacets is a list of non-null strings, and only the list
      // itself may be null.
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.excludeFacets)
    }
  }
}
