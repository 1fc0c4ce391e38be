/*
 * Converts an InputSearchSchedule into JSON fields for a GraphQL request and cannot read one back.
 * Seven properties are checked in a fixed order. Only those wrapped in Optional.Present produce a
 * key, and each value goes through an adapter chain ending in present(), which unwraps the
 * Optional before writing.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.InputSearchSchedule
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object InputSearchSchedule_InputAdapter : Adapter<InputSearchSchedule> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputSearchSchedule {
    // Any attempt to parse this type from a response fails here, so the adapter can only be used
    // for writing request input.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Only names and values are written, with no beginObject call, so the writer must already be
   * inside an open JSON object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InputSearchSchedule,
  ) {
    // An Absent field emits no key at all, while Present(null) still emits the key with a JSON
    // null.
    if(value.type is Optional.Present) {
      writer.name("type")
      SearchRuleScheduleType_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.type)
    }
    if(value.from is Optional.Present) {
      writer.name("from")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.from)
    }
    if(value.to is Optional.Present) {
      writer.name("to")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.to)
    }
    if(value.fromTime is Optional.Present) {
      writer.name("fromTime")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.fromTime)
    }
    if(value.toTime is Optional.Present) {
      writer.name("toTime")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.toTime)
    }
    if(value.timezone is Optional.Present) {
      writer.name("timezone")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.timezone)
    }
    if(value.weekDays is Optional.Present) {
      writer.name("weekDays")
      // The nullable wrapper sits outside list, so the whole weekDays list may be null but its
      // elements may not.
      SearchRuleScheduleWeekday_ResponseAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.weekDays)
    }
  }
}
