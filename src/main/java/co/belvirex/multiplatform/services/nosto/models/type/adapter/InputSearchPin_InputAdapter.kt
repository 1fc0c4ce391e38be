/*
 * Writes a search pin input as JSON: position, then an optional field, then the value list.
 * Reading one is rejected with IllegalStateException, since the type is input only.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.InputSearchPin
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present

internal object InputSearchPin_InputAdapter : Adapter<InputSearchPin> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputSearchPin {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: InputSearchPin,
  ) {
    // position is a required Int and is always written.
    writer.name("position")
    IntAdapter.toJson(writer, customScalarAdapters, value.position)
    // Present wraps even null: Absent omits the field key, Present(null) writes an explicit null,
    // and Present("sku") writes "sku".
    if (value.field is Optional.Present) {
      writer.name("field")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.field)
    }
    writer.name("value")
    // value is a required list of strings, e.g. ["a", "b"]; an empty list is written as [].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.`value`)
  }
}
