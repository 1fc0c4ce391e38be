/*
 * Maps the SearchFacetType enum to and from its JSON string. Reading passes the raw string to
 * SearchFacetType.safeValueOf, and writing emits the value's rawValue.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.SearchFacetType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SearchFacetType_ResponseAdapter : Adapter<SearchFacetType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFacetType {
    // The !! throws if the reader yields a null string, so a nullable field must not reach this
    // adapter directly.
    val rawValue = reader.nextString()!!
    return SearchFacetType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchFacetType,
  ) {
    writer.value(value.rawValue)
  }
}
