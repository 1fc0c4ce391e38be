/*
 * Describes the fields the customer query asks for, and the type of each, as a tree of Apollo
 * CompiledSelection lists. Each private list is a leaf or branch that a later list nests through
 * selections(). Kotlin initializes object properties in declaration order, so a child list must be
 * declared before any list that reads it, or that list would read null. __root is the only public
 * entry: a non-null customer field whose children hold the argument bindings to query variables
 * and the tags condition. A type marked notNull() is required in the response; a field without it
 * may come back null.
 */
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
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object GetCustomerInformationQuerySelections {
  /**
   * Only the id of the last incomplete checkout is selected; the checkout field itself is nullable
   * in the parent list.
   */
  private val __lastIncompleteCheckout: List<CompiledSelection> =
          listOf(CompiledField.Builder(
    name = "id",
    type = GraphQLID.type.notNull()
  ).build())

  /**
   * The address string may be null while its marketing state is required.
   */
  private val __emailAddress: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "emailAddress",
    type = GraphQLString.type
  ).build(),
    CompiledField.Builder(
    name = "marketingState",
    type = EmailMarketingState.type.notNull()
  ).build()
  )

  /**
   * Both phone fields are required, unlike the email case, where the address string itself is
   * nullable.
   */
  private val __phoneNumber: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "marketingState",
    type = SmsMarketingState.type.notNull()
  ).build(),
    CompiledField.Builder(
    name = "phoneNumber",
    type = GraphQLString.type.notNull()
  ).build()
  )

  /**
   * Five required fields per metafield; the enclosing metafields type allows null elements but not
   * a null list.
   */
  private val __metafields: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "id",
    type = GraphQLID.type.notNull()
  ).build(),
    CompiledField.Builder(
    name = "type",
    type = GraphQLString.type.notNull()
  ).build(),
    CompiledField.Builder(
    name = "namespace",
    type = GraphQLString.type.notNull()
  ).build(),
    CompiledField.Builder(
    name = "key",
    type = GraphQLString.type.notNull()
  ).build(),
    CompiledField.Builder(
    name = "value",
    type = GraphQLString.type.notNull()
  ).build()
  )

  /**
   * In an address node only id is required; address1, city and country may each be null.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "id",
    type = GraphQLID.type.notNull()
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

  /**
   * Each edge wraps one required address node.
   */
  private val __edges: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "node",
    type = CustomerAddress.type.notNull()
  ).selections(__node).build())

  /**
   * edges is a non-null list of non-null edges, so a page with no addresses must come back as an
   * empty list rather than null.
   */
  private val __addresses: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "edges",
    type = CustomerAddressEdge.type.notNull().list().notNull()
  ).selections(__edges).build())

  /**
   * An order node holds two required fields, with processedAt typed as the DateTime scalar.
   */
  private val __node1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "id",
    type = GraphQLID.type.notNull()
  ).build(),
    CompiledField.Builder(
    name = "processedAt",
    type = DateTime.type.notNull()
  ).build()
  )

  private val __edges1: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "node",
    type = Order.type.notNull()
  ).selections(__node1).build())

  /**
   * Same connection shape as addresses: a non-null list of non-null edges, each wrapping a
   * required order node.
   */
  private val __orders: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "edges",
    type = OrderEdge.type.notNull().list().notNull()
  ).selections(__edges1).build())

  /**
   * Three fields take arguments bound to variables by name: metafields takes identifiers from
   * metaFieldIdentifiers, and addresses and orders take first from addressesFirst and ordersFirst.
   * These names must match the keys the variables adapter writes, or the server gets unbound
   * variables. tags carries a non-inverted CompiledCondition on includeTags, so it is selected
   * only when that variable is true.
   */
  private val __customer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
    name = "id",
    type = GraphQLID.type.notNull()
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
    type = GraphQLString.type.notNull()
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
    type = GraphQLString.type.notNull().list().notNull()
  ).condition(listOf(
        CompiledCondition("includeTags", false)
      )).build(),
    CompiledField.Builder(
    name = "metafields",
    type = Metafield.type.list().notNull()
  ).arguments(listOf(
        CompiledArgument.Builder(
    name = "identifiers",
    value = CompiledVariable("metaFieldIdentifiers")
  ).build()
      )).selections(__metafields).build(),
    CompiledField.Builder(
    name = "addresses",
    type = CustomerAddressConnection.type.notNull()
  ).arguments(listOf(
        CompiledArgument.Builder(
    name = "first",
    value = CompiledVariable("addressesFirst")
  ).build()
      )).selections(__addresses).build(),
    CompiledField.Builder(
    name = "orders",
    type = OrderConnection.type.notNull()
  ).arguments(listOf(
        CompiledArgument.Builder(
    name = "first",
    value = CompiledVariable("ordersFirst")
  ).build()
      )).selections(__orders).build()
  )

  /**
   * The whole tree hangs off this single required customer field, the one list other code can
   * reach.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
    name = "customer",
    type = Customer.type.notNull()
  ).selections(__customer).build())
}
