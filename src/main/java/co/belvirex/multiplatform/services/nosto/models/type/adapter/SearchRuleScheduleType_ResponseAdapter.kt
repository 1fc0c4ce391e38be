/*
 * Adapts SearchRuleScheduleType to JSON as a plain string: reading calls safeValueOf on the next
 * string, and writing emits rawValue.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.SearchRuleScheduleType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SearchRuleScheduleType_ResponseAdapter : Adapter<SearchRuleScheduleType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchRuleScheduleType {
    val rawValue = reader.nextString()!!
    // Mapping from string to constant is left wholly to safeValueOf; this adapter adds only the
    // non-null check made by !!.
    return SearchRuleScheduleType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchRuleScheduleType,
  ) {
    writer.value(value.rawValue)
  }
}
