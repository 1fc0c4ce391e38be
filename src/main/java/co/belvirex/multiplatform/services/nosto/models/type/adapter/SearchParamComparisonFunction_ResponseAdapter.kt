/*
 * Serializes SearchParamComparisonFunction as its raw string: fromJson reads one string and hands
 * it to safeValueOf, and toJson writes the constant's rawValue.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.SearchParamComparisonFunction
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SearchParamComparisonFunction_ResponseAdapter : Adapter<SearchParamComparisonFunction> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchParamComparisonFunction {
    val rawValue = reader.nextString()!!
    return SearchParamComparisonFunction.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchParamComparisonFunction,
  ) {
    // Writes only the value; any key or array context comes from the caller.
    writer.value(value.rawValue)
  }
}
