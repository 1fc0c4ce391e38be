/*
 * Reads and writes SearchRuleScheduleWeekday as a single JSON string, resolved by safeValueOf and
 * written from rawValue.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.SearchRuleScheduleWeekday
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SearchRuleScheduleWeekday_ResponseAdapter : Adapter<SearchRuleScheduleWeekday> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchRuleScheduleWeekday {
    // Expects a string token; a null makes !! throw, so nullable schedule fields must put
    // nullable() around this adapter.
    val rawValue = reader.nextString()!!
    return SearchRuleScheduleWeekday.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchRuleScheduleWeekday,
  ) {
    writer.value(value.rawValue)
  }
}
