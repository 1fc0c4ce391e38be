/*
 * Writes a search highlight input as the JSON fields preTag and then postTag, both required
 * strings passed through StringAdapter. It only serializes: reading one back throws
 * IllegalStateException, because an input type is never parsed from a response.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.InputSearchHighlight
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object InputSearchHighlight_InputAdapter : Adapter<InputSearchHighlight> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputSearchHighlight {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: InputSearchHighlight,
  ) {
    // No object braces are written here; the caller opens and closes the enclosing object.
    writer.name("preTag")
    StringAdapter.toJson(writer, customScalarAdapters, value.preTag)
    writer.name("postTag")
    StringAdapter.toJson(writer, customScalarAdapters, value.postTag)
  }
}
