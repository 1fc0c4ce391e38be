/*
 * Converts SearchSortOrder to and from the raw JSON string, decoding with safeValueOf and encoding
 * with rawValue.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.SearchSortOrder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SearchSortOrder_ResponseAdapter : Adapter<SearchSortOrder> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSortOrder {
    val rawValue = reader.nextString()!!
    return SearchSortOrder.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchSortOrder,
  ) {
    // Writes the bare value; the field name, if any, is written by the caller before this call.
    writer.value(value.rawValue)
  }
}
