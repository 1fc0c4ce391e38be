/*
 * Converts SmsMarketingState to and from its JSON string for Apollo: reading passes the raw string
 * to safeValueOf, and writing emits the value's rawValue.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type.adapter

import co.belvirex.multiplatform.services.shopify.customer.models.type.SmsMarketingState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SmsMarketingState_ResponseAdapter : Adapter<SmsMarketingState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SmsMarketingState {
    // A JSON null from nextString fails here at the !! and never reaches safeValueOf.
    val rawValue = reader.nextString()!!
    return SmsMarketingState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SmsMarketingState,
  ) {
    writer.value(value.rawValue)
  }
}
