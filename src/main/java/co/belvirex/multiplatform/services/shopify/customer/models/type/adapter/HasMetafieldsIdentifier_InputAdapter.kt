/*
 * Writes a HasMetafieldsIdentifier as Apollo input JSON: its namespace and then its key, both
 * through StringAdapter. Reading one from a response throws IllegalStateException, as it is an
 * input type.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type.adapter

import co.belvirex.multiplatform.services.shopify.customer.models.type.HasMetafieldsIdentifier
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object HasMetafieldsIdentifier_InputAdapter : Adapter<HasMetafieldsIdentifier> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HasMetafieldsIdentifier {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HasMetafieldsIdentifier,
  ) {
    // There is no beginObject or endObject here, so these name and value pairs go into an object
    // opened around this call.
    writer.name("namespace")
    StringAdapter.toJson(writer, customScalarAdapters, value.namespace)
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
  }
}
