/*
 * Converts EmailMarketingState to and from its JSON string for Apollo: reading passes the raw
 * string to safeValueOf, and writing emits the value's rawValue.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type.adapter

import co.belvirex.multiplatform.services.shopify.customer.models.type.EmailMarketingState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EmailMarketingState_ResponseAdapter : Adapter<EmailMarketingState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmailMarketingState {
    // A JSON null from nextString fails here at the !! and never reaches safeValueOf.
    val rawValue = reader.nextString()!!
    return EmailMarketingState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EmailMarketingState,
  ) {
    writer.value(value.rawValue)
  }
}
