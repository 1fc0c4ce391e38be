/*
 * Collects phone-number fields into the inherited __fields map and wraps them in a
 * CustomerPhoneNumberMap on build.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import co.belvirex.multiplatform.services.shopify.customer.models.type.adapter.SmsMarketingState_ResponseAdapter
import com.apollographql.apollo3.api.BuilderProperty
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class CustomerPhoneNumberBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * Passes through the SmsMarketingState response adapter, unlike phoneNumber, which sits in
   * __fields directly.
   */
  public var marketingState: SmsMarketingState by BuilderProperty(SmsMarketingState_ResponseAdapter)

  /**
   * Reading this before setting it throws, because map delegation requires the key to be present.
   */
  public var phoneNumber: String by __fields

  public fun `build`(): CustomerPhoneNumberMap = CustomerPhoneNumberMap(__fields)
}
