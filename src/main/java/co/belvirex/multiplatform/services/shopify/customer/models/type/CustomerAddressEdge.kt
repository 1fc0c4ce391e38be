package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.ObjectType

public class CustomerAddressEdge {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("CustomerAddressEdge").build()
  }
}
