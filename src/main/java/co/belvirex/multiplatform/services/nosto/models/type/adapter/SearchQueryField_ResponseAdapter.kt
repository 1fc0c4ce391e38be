/*
 * Turns SearchQueryField into its raw string and back, using rawValue for writing and safeValueOf
 * for reading.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.SearchQueryField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SearchQueryField_ResponseAdapter : Adapter<SearchQueryField> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQueryField {
    // The value must be a non-null JSON string; a null fails at !! with a NullPointerException, so
    // nullable fields must wrap this adapter with nullable().
    val rawValue = reader.nextString()!!
    return SearchQueryField.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchQueryField,
  ) {
    writer.value(value.rawValue)
  }
}
