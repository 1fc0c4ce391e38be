/*
 * Serializes an InputSearchBoost as name/value pairs on a JsonWriter for a GraphQL request. Each
 * optional field is written only when it is Optional.Present, so an Absent field leaves no key,
 * while Present(null) writes an explicit null. weight has no such check and is always written.
 * Nested values go to other input adapters: range to InputSearchRangeFilter_InputAdapter, and the
 * any, all and not lists to InputSearchFilter_InputAdapter, which can nest further filters.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.InputSearchBoost
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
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

internal object InputSearchBoost_InputAdapter : Adapter<InputSearchBoost> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputSearchBoost {
    // Reading is never supported because this type only travels from client to server. Reaching
    // this line means an input type was used where response data is parsed, and the call fails at
    // once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: InputSearchBoost,
  ) {
    // The Present check must come before present(), whose adapter unwraps the Optional. For
    // example, field = Present(null) yields "field": null, while Absent skips both the name and
    // the value.
    if (value.field is Optional.Present) {
      val __field = value.field
      writer.name("field")
      NullableStringAdapter.present()
        .toJson(writer, customScalarAdapters, __field)
    }
    if (value.`value` is Optional.Present) {
      val __value = value.`value`
      writer.name("value")
      StringAdapter.list().nullable().present()
        .toJson(writer, customScalarAdapters, __value)
    }
    // weight is a plain Double, not an Optional, so its key is emitted on every call.
    run {
      val __weight = value.weight
      writer.name("weight")
      DoubleAdapter.toJson(writer, customScalarAdapters, __weight)
    }
    if (value.range is Optional.Present) {
      val __range = value.range
      writer.name("range")
      InputSearchRangeFilter_InputAdapter.obj().list().nullable().present()
        .toJson(writer, customScalarAdapters, __range)
    }
    if (value.hasValue is Optional.Present) {
      val __hasValue = value.hasValue
      writer.name("hasValue")
      NullableBooleanAdapter.present()
        .toJson(writer, customScalarAdapters, __hasValue)
    }
    // any, all and not each hold a nullable list of filters, and each filter is written as its own
    // nested object through obj().
    if (value.any is Optional.Present) {
      val __any = value.any
      writer.name("any")
      InputSearchFilter_InputAdapter.obj().list().nullable().present()
        .toJson(writer, customScalarAdapters, __any)
    }
    if (value.all is Optional.Present) {
      val __all = value.all
      writer.name("all")
      InputSearchFilter_InputAdapter.obj().list().nullable().present()
        .toJson(writer, customScalarAdapters, __all)
    }
    if (value.not is Optional.Present) {
      val __not = value.not
      writer.name("not")
      InputSearchFilter_InputAdapter.obj().list().nullable().present()
        .toJson(writer, customScalarAdapters, __not)
    }
    if (value.prefix is Optional.Present) {
      val __prefix = value.prefix
      writer.name("prefix")
      StringAdapter.list().nullable().present()
        .toJson(writer, customScalarAdapters, __prefix)
    }
  }
}
