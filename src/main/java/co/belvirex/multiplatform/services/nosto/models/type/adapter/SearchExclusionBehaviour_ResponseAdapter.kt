/*
 * Maps SearchExclusionBehaviour to and from its GraphQL string: reading takes the next string and
 * resolves it with safeValueOf, and writing emits the constant's rawValue.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.SearchExclusionBehaviour
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SearchExclusionBehaviour_ResponseAdapter : Adapter<SearchExclusionBehaviour> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchExclusionBehaviour {
    // The !! means a null string throws NullPointerException here, so nullable positions need a
    // nullable() wrapper.
    val rawValue = reader.nextString()!!
    return SearchExclusionBehaviour.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchExclusionBehaviour,
  ) {
    writer.value(value.rawValue)
  }
}
