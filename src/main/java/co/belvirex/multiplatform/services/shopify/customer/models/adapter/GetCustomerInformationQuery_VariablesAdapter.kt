/*
 * Writes the variables of a GetCustomerInformationQuery as named JSON entries through Apollo's
 * JsonWriter. The two optional page sizes are written only when they are Optional.Present, so an
 * absent value adds no key at all. includeTags and metaFieldIdentifiers are written on every call.
 * Reading is refused, so the adapter works in one direction only.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.adapter

import co.belvirex.multiplatform.services.shopify.customer.models.GetCustomerInformationQuery
import co.belvirex.multiplatform.services.shopify.customer.models.type.adapter.HasMetafieldsIdentifier_InputAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

public object GetCustomerInformationQuery_VariablesAdapter : Adapter<GetCustomerInformationQuery> {
  /**
   * Parsing always throws, so this adapter can only write request variables and never read them
   * back.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetCustomerInformationQuery = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetCustomerInformationQuery,
  ) {
    if (value.addressesFirst is Optional.Present) {
      writer.name("addressesFirst")
      // present() unwraps the Optional.Present, and NullableIntAdapter lets a present null be
      // written as JSON null.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.addressesFirst)
    }
    if (value.ordersFirst is Optional.Present) {
      writer.name("ordersFirst")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.ordersFirst)
    }
    writer.name("includeTags")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeTags)
    writer.name("metaFieldIdentifiers")
    // obj() writes each identifier as a JSON object through its input adapter, and list() wraps
    // them in a JSON array.
    HasMetafieldsIdentifier_InputAdapter.obj().list().toJson(writer, customScalarAdapters,
        value.metaFieldIdentifiers)
  }
}
