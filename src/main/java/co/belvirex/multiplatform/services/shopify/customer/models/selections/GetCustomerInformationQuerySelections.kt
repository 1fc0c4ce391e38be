package co.belvirex.multiplatform.services.shopify.customer.models.selections

import co.belvirex.multiplatform.services.shopify.customer.models.type.Checkout
import co.belvirex.multiplatform.services.shopify.customer.models.type.Customer
import co.belvirex.multiplatform.services.shopify.customer.models.type.CustomerAddress
import co.belvirex.multiplatform.services.shopify.customer.models.type.CustomerAddressConnection
import co.belvirex.multiplatform.services.shopify.customer.models.type.CustomerAddressEdge
import co.belvirex.multiplatform.services.shopify.customer.models.type.CustomerEmailAddress
import co.belvirex.multiplatform.services.shopify.customer.models.type.CustomerPhoneNumber
import co.belvirex.multiplatform.services.shopify.customer.models.type.DateTime
import co.belvirex.multiplatform.services.shopify.customer.models.type.EmailMarketingState
import co.belvirex.multiplatform.services.shopify.customer.models.type.GraphQLID
import co.belvirex.multiplatform.services.shopify.customer.models.type.GraphQLString
import co.belvirex.multiplatform.services.shopify.customer.models.type.Metafield
import co.belvirex.multiplatform.services.shopify.customer.models.type.Order
import co.belvirex.multiplatform.services.shopify.customer.models.type.OrderConnection
import co.belvirex.multiplatform.services.shopify.customer.models.type.OrderEdge
import co.belvirex.multiplatform.services.shopify.customer.models.type.SmsMarketingState

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

public object GetCustomerInformationQuerySelections {
  private val __lastIncompleteCheckout: List<CompiledSelection> =
          listOf(CompiledField.Builder(
    name = "id",
    type = CompiledGraphQL._notNull(GraphQLID.type)
  ).build())

  private val __emailAddress: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "emailAddress",
    type = GraphQLString.type
  ).build(),
    CompiledField.Builder(
    name = "marketingState",
    type = CompiledGraphQL._notNull(EmailMarketingState.type)
  ).build()
  )

  private val __phoneNumber: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "marketingState",
    type = CompiledGraphQL._notNull(SmsMarketingState.type)
  ).build(),
    CompiledField.Builder(
    name = "phoneNumber",
    type = CompiledGraphQL._notNull(GraphQLString.type)
  ).build()
  )

  private val __metafields: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "id",
    type = CompiledGraphQL._notNull(GraphQLID.type)
  ).build(),
    CompiledField.Builder(
    name = "type",
    type = CompiledGraphQL._notNull(GraphQLString.type)
  ).build(),
    CompiledField.Builder(
    name = "namespace",
    type = CompiledGraphQL._notNull(GraphQLString.type)
  ).build(),
    CompiledField.Builder(
    name = "key",
    type = CompiledGraphQL._notNull(GraphQLString.type)
  ).build(),
    CompiledField.Builder(
    name = "value",
    type = CompiledGraphQL._notNull(GraphQLString.type)
  ).build()
  )

  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "id",
    type = CompiledGraphQL._notNull(GraphQLID.type)
  ).build(),
    CompiledField.Builder(
    name = "address1",
    type = GraphQLString.type
  ).build(),
    CompiledField.Builder(
    name = "city",
    type = GraphQLString.type
  ).build(),
    CompiledField.Builder(
    name = "country",
    type = GraphQLString.type
  ).build()
  )

  private val __edges: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "node",
    type = CompiledGraphQL._notNull(CustomerAddress.type)
  ).selections(__node).build())

  private val __addresses: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "edges",
    type = CompiledGraphQL._notNull(CompiledGraphQL._list_2(CompiledGraphQL._notNull(CustomerAddressEdge.type)))
  ).selections(__edges).build())

  private val __node1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "id",
    type = CompiledGraphQL._notNull(GraphQLID.type)
  ).build(),
    CompiledField.Builder(
    name = "processedAt",
    type = CompiledGraphQL._notNull(DateTime.type)
  ).build()
  )

  private val __edges1: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "node",
    type = CompiledGraphQL._notNull(Order.type)
  ).selections(__node1).build())

  private val __orders: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "edges",
    type = CompiledGraphQL._notNull(CompiledGraphQL._list_2(CompiledGraphQL._notNull(OrderEdge.type)))
  ).selections(__edges1).build())

  private val __customer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "id",
    type = CompiledGraphQL._notNull(GraphQLID.type)
  ).build(),
    CompiledField.Builder(
    name = "firstName",
    type = GraphQLString.type
  ).build(),
    CompiledField.Builder(
    name = "lastName",
    type = GraphQLString.type
  ).build(),
    CompiledField.Builder(
    name = "lastIncompleteCheckout",
    type = Checkout.type
  ).selections(__lastIncompleteCheckout).build(),
    CompiledField.Builder(
    name = "displayName",
    type = CompiledGraphQL._notNull(GraphQLString.type)
  ).build(),
    CompiledField.Builder(
    name = "emailAddress",
    type = CustomerEmailAddress.type
  ).selections(__emailAddress).build(),
    CompiledField.Builder(
    name = "phoneNumber",
    type = CustomerPhoneNumber.type
  ).selections(__phoneNumber).build(),
    CompiledField.Builder(
    name = "tags",
    type = CompiledGraphQL._notNull(CompiledGraphQL._list_2(CompiledGraphQL._notNull(GraphQLString.type)))
  ).condition(listOf(
        CompiledCondition("includeTags", false)
      )).build(),
    CompiledField.Builder(
    name = "metafields",
    type = CompiledGraphQL._notNull(CompiledGraphQL._list_2(Metafield.type))
  ).arguments(listOf(
        CompiledArgument.Builder(
    name = "identifiers",
    value = CompiledVariable("metaFieldIdentifiers")
  ).build()
      )).selections(__metafields).build(),
    CompiledField.Builder(
    name = "addresses",
    type = CompiledGraphQL._notNull(CustomerAddressConnection.type)
  ).arguments(listOf(
        CompiledArgument.Builder(
    name = "first",
    value = CompiledVariable("addressesFirst")
  ).build()
      )).selections(__addresses).build(),
    CompiledField.Builder(
    name = "orders",
    type = CompiledGraphQL._notNull(OrderConnection.type)
  ).arguments(listOf(
        CompiledArgument.Builder(
    name = "first",
    value = CompiledVariable("ordersFirst")
  ).build()
      )).selections(__orders).build()
  )

  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "customer",
    type = CompiledGraphQL._notNull(Customer.type)
  ).selections(__customer).build())
}
