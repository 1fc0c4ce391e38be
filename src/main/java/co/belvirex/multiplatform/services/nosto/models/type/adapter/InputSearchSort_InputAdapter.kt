/*
 * Writes an InputSearchSort into GraphQL variables as its field string and its order enum, the
 * order going through SearchSortOrder_ResponseAdapter. Reading one back from JSON always throws
 * IllegalStateException, since this type is only sent.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.InputSearchSort
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object InputSearchSort_InputAdapter : Adapter<InputSearchSort> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputSearchSort {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: InputSearchSort,
  ) {
    // No beginObject or endObject is written here, so the caller must already have an object open.
    writer.name("field")
    StringAdapter.toJson(writer, customScalarAdapters, value.field)
    writer.name("order")
    SearchSortOrder_ResponseAdapter.toJson(writer, customScalarAdapters, value.order)
  }
}
