/*
 * Reads and writes SearchOutOfStockBehaviour as a bare JSON string, using safeValueOf on input and
 * rawValue on output.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.SearchOutOfStockBehaviour
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SearchOutOfStockBehaviour_ResponseAdapter : Adapter<SearchOutOfStockBehaviour> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchOutOfStockBehaviour {
    val rawValue = reader.nextString()!!
    // Only the string-to-enum step is delegated; a null from nextString fails at !! before
    // safeValueOf is reached.
    return SearchOutOfStockBehaviour.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchOutOfStockBehaviour,
  ) {
    writer.value(value.rawValue)
  }
}
