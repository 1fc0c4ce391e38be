package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.ObjectType

public class Customer {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Customer").interfaces(listOf(HasMetafields.type, HasStoreCreditAccounts.type, Node.type)).build()
  }
}
