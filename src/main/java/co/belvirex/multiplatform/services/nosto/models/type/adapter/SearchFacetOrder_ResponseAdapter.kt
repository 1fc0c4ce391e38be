/*
 * Converts SearchFacetOrder between the JSON string and the enum: fromJson passes the string to
 * safeValueOf, and toJson writes rawValue.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.SearchFacetOrder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SearchFacetOrder_ResponseAdapter : Adapter<SearchFacetOrder> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFacetOrder {
    // Requires a non-null string; !! throws on null, so optional fields must wrap this adapter
    // with nullable().
    val rawValue = reader.nextString()!!
    return SearchFacetOrder.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchFacetOrder,
  ) {
    writer.value(value.rawValue)
  }
}
