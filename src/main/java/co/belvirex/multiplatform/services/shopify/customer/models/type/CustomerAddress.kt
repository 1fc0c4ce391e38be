package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.ObjectType

public class CustomerAddress {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("CustomerAddress").interfaces(listOf(Node.type)).build()
  }
}
