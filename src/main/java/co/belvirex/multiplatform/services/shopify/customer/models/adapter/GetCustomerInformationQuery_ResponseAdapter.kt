/*
 * Parses and writes the JSON response of the customer information query, with one adapter object
 * per response type, nested the way the data is. Data leads to Customer, which reaches
 * LastIncompleteCheckout, EmailAddress, PhoneNumber and Metafield directly, and reaches the
 * Addresses and Orders connections through Edge and Node or Edge1 and Node1. Every fromJson loops
 * asking selectName for the index of the next key in RESPONSE_NAMES and stores the parsed value in
 * a local. It leaves the loop on any other result, then builds the data class with !! on each
 * required field. Every toJson writes the same keys in RESPONSE_NAMES order.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.adapter

import co.belvirex.multiplatform.services.shopify.customer.models.GetCustomerInformationQuery
import co.belvirex.multiplatform.services.shopify.customer.models.type.EmailMarketingState
import co.belvirex.multiplatform.services.shopify.customer.models.type.SmsMarketingState
import co.belvirex.multiplatform.services.shopify.customer.models.type.adapter.EmailMarketingState_ResponseAdapter
import co.belvirex.multiplatform.services.shopify.customer.models.type.adapter.SmsMarketingState_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Namespace only; the nested adapters call each other through obj(), which supplies the braces of
 * each nested JSON object.
 */
object GetCustomerInformationQuery_ResponseAdapter {
  /**
   * Adapter for the root data object, whose single customer field is required.
   */
  object Data : Adapter<GetCustomerInformationQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "customer",
    )

    /**
     * Reads the root object's fields; no beginObject is called here, so the reader must already be
     * inside the object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerInformationQuery.Data {
      var _customer: GetCustomerInformationQuery.Customer? = null

      // Keys may arrive in any order, because selectName maps each one to its index; a repeated
      // key simply overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _customer = Customer.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If customer never appeared, _customer is still null and !! throws NullPointerException.
      return GetCustomerInformationQuery.Data(
        customer = _customer!!
      )
    }

    /**
     * Writes the field only; the surrounding braces come from whatever wraps this adapter with
     * obj().
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetCustomerInformationQuery.Data,
    ) {
      writer.name("customer")
      Customer.obj().toJson(writer, customScalarAdapters, value.customer)
    }
  }

  /**
   * Customer object with eleven keys, five of them required: id, displayName, metafields,
   * addresses and orders.
   */
  object Customer : Adapter<GetCustomerInformationQuery.Customer> {
    /**
     * A key's position in this list is the index selectName returns and the when below switches
     * on, e.g. "displayName" is 4 and lands in branch 4. Adding or reordering a key means
     * renumbering the branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "firstName",
      "lastName",
      "lastIncompleteCheckout",
      "displayName",
      "emailAddress",
      "phoneNumber",
      "tags",
      "metafields",
      "addresses",
      "orders",
    )

    /**
     * Each local starts as null, so after the loop a null in a required slot shows that the key
     * was missing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerInformationQuery.Customer {
      var _id: String? = null
      var _firstName: String? = null
      var _lastName: String? = null
      var _lastIncompleteCheckout: GetCustomerInformationQuery.LastIncompleteCheckout? = null
      var _displayName: String? = null
      var _emailAddress: GetCustomerInformationQuery.EmailAddress? = null
      var _phoneNumber: GetCustomerInformationQuery.PhoneNumber? = null
      var _tags: List<String?>? = null
      var _metafields: List<GetCustomerInformationQuery.Metafield?>? = null
      var _addresses: GetCustomerInformationQuery.Addresses? = null
      var _orders: GetCustomerInformationQuery.Orders? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts JSON null, so firstName and lastName may stay null
          // without error, unlike id above, which is read with StringAdapter.
          1 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() wraps the object adapter so that a JSON null yields a null checkout;
          // emailAddress and phoneNumber use the same wrapping.
          3 -> _lastIncompleteCheckout = LastIncompleteCheckout.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _emailAddress = EmailAddress.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> _phoneNumber = PhoneNumber.obj().nullable().fromJson(reader, customScalarAdapters)
          // Both levels allow null: nullable() on the outside lets the whole list be null, and
          // NullableStringAdapter inside lets each tag be null, e.g. ["vip", null].
          7 -> _tags = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          // Here nullable() sits inside list(): the list itself is required by !! below, while its
          // entries may be null, e.g. [null, {...}] gives two elements, the first of them null.
          8 -> _metafields = Metafield.obj().nullable().list().fromJson(reader, customScalarAdapters)
          // Read without nullable(), so addresses and orders are treated as required objects.
          9 -> _addresses = Addresses.obj().fromJson(reader, customScalarAdapters)
          10 -> _orders = Orders.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Required fields use !!, so a response missing id, displayName, metafields, addresses or
      // orders throws NullPointerException here instead of building a partial customer.
      return GetCustomerInformationQuery.Customer(
        id = _id!!,
        firstName = _firstName,
        lastName = _lastName,
        lastIncompleteCheckout = _lastIncompleteCheckout,
        displayName = _displayName!!,
        emailAddress = _emailAddress,
        phoneNumber = _phoneNumber,
        tags = _tags,
        metafields = _metafields!!,
        addresses = _addresses!!,
        orders = _orders!!
      )
    }

    /**
     * Mirrors fromJson key by key with the same adapter chains; optional fields are still written,
     * as explicit nulls when absent.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetCustomerInformationQuery.Customer,
    ) {
      // Key order follows RESPONSE_NAMES, though fromJson does not depend on it.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("lastIncompleteCheckout")
      LastIncompleteCheckout.obj().nullable().toJson(writer, customScalarAdapters, value.lastIncompleteCheckout)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("emailAddress")
      EmailAddress.obj().nullable().toJson(writer, customScalarAdapters, value.emailAddress)
      writer.name("phoneNumber")
      PhoneNumber.obj().nullable().toJson(writer, customScalarAdapters, value.phoneNumber)
      writer.name("tags")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.tags)
      writer.name("metafields")
      Metafield.obj().nullable().list().toJson(writer, customScalarAdapters, value.metafields)
      writer.name("addresses")
      Addresses.obj().toJson(writer, customScalarAdapters, value.addresses)
      writer.name("orders")
      Orders.obj().toJson(writer, customScalarAdapters, value.orders)
    }
  }

  /**
   * Checkout reference holding only a required id.
   */
  object LastIncompleteCheckout : Adapter<GetCustomerInformationQuery.LastIncompleteCheckout> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerInformationQuery.LastIncompleteCheckout {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A checkout object without an id key fails at !!.
      return GetCustomerInformationQuery.LastIncompleteCheckout(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetCustomerInformationQuery.LastIncompleteCheckout,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Email contact: the address itself may be null, but marketingState is required and is parsed by
   * the enum adapter.
   */
  object EmailAddress : Adapter<GetCustomerInformationQuery.EmailAddress> {
    val RESPONSE_NAMES: List<String> = listOf(
      "emailAddress",
      "marketingState",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerInformationQuery.EmailAddress {
      var _emailAddress: String? = null
      var _marketingState: EmailMarketingState? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _emailAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A missing marketingState key is caught by !! when the object is built.
          1 -> _marketingState = EmailMarketingState_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetCustomerInformationQuery.EmailAddress(
        emailAddress = _emailAddress,
        marketingState = _marketingState!!
      )
    }

    /**
     * Writes emailAddress first and then marketingState, matching RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetCustomerInformationQuery.EmailAddress,
    ) {
      writer.name("emailAddress")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.emailAddress)
      writer.name("marketingState")
      EmailMarketingState_ResponseAdapter.toJson(writer, customScalarAdapters, value.marketingState)
    }
  }

  /**
   * Phone contact in which both the state and the number are required, unlike EmailAddress, where
   * the address may be null.
   */
  object PhoneNumber : Adapter<GetCustomerInformationQuery.PhoneNumber> {
    /**
     * marketingState comes first here, so index 0 is the state and index 1 the number.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "marketingState",
      "phoneNumber",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerInformationQuery.PhoneNumber {
      var _marketingState: SmsMarketingState? = null
      var _phoneNumber: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _marketingState = SmsMarketingState_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _phoneNumber = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Either key missing makes !! throw, so a phone object must carry both.
      return GetCustomerInformationQuery.PhoneNumber(
        marketingState = _marketingState!!,
        phoneNumber = _phoneNumber!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetCustomerInformationQuery.PhoneNumber,
    ) {
      writer.name("marketingState")
      SmsMarketingState_ResponseAdapter.toJson(writer, customScalarAdapters, value.marketingState)
      writer.name("phoneNumber")
      StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    }
  }

  /**
   * Metafield with five required strings; value is kept as raw text whatever type holds, and
   * nothing here converts it.
   */
  object Metafield : Adapter<GetCustomerInformationQuery.Metafield> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "type",
      "namespace",
      "key",
      "value",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerInformationQuery.Metafield {
      var _id: String? = null
      var _type: String? = null
      var _namespace: String? = null
      var _key: String? = null
      var _value: String? = null

      // Every branch uses StringAdapter rather than the nullable variant, matching the !! checks
      // below.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _namespace = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetCustomerInformationQuery.Metafield(
        id = _id!!,
        `type` = _type!!,
        namespace = _namespace!!,
        key = _key!!,
        `value` = _value!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetCustomerInformationQuery.Metafield,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.`type`)
      writer.name("namespace")
      StringAdapter.toJson(writer, customScalarAdapters, value.namespace)
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.`value`)
    }
  }

  /**
   * Addresses connection: a required list of edges whose elements are non-null, because Edge.obj()
   * is not wrapped in nullable().
   */
  object Addresses : Adapter<GetCustomerInformationQuery.Addresses> {
    val RESPONSE_NAMES: List<String> = listOf(
      "edges",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerInformationQuery.Addresses {
      var _edges: List<GetCustomerInformationQuery.Edge>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads the JSON array element by element with the Edge adapter; an empty array
          // gives an empty list, not null.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetCustomerInformationQuery.Addresses(
        edges = _edges!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetCustomerInformationQuery.Addresses,
    ) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Wraps one required address node.
   */
  object Edge : Adapter<GetCustomerInformationQuery.Edge> {
    val RESPONSE_NAMES: List<String> = listOf(
      "node",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerInformationQuery.Edge {
      var _node: GetCustomerInformationQuery.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetCustomerInformationQuery.Edge(
        node = _node!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetCustomerInformationQuery.Edge,
    ) {
      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Address node with a required id; address1, city and country may each be null, e.g. an address
   * with only a country set.
   */
  object Node : Adapter<GetCustomerInformationQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "address1",
      "city",
      "country",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerInformationQuery.Node {
      var _id: String? = null
      var _address1: String? = null
      var _city: String? = null
      var _country: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _address1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetCustomerInformationQuery.Node(
        id = _id!!,
        address1 = _address1,
        city = _city,
        country = _country
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetCustomerInformationQuery.Node,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("address1")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.address1)
      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("country")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
    }
  }

  /**
   * Orders connection with the same edges-and-node shape as Addresses, but over Edge1 and Node1.
   */
  object Orders : Adapter<GetCustomerInformationQuery.Orders> {
    val RESPONSE_NAMES: List<String> = listOf(
      "edges",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerInformationQuery.Orders {
      var _edges: List<GetCustomerInformationQuery.Edge1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _edges = Edge1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetCustomerInformationQuery.Orders(
        edges = _edges!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetCustomerInformationQuery.Orders,
    ) {
      writer.name("edges")
      Edge1.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Wraps one required order node.
   */
  object Edge1 : Adapter<GetCustomerInformationQuery.Edge1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "node",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerInformationQuery.Edge1 {
      var _node: GetCustomerInformationQuery.Node1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetCustomerInformationQuery.Edge1(
        node = _node!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetCustomerInformationQuery.Edge1,
    ) {
      writer.name("node")
      Node1.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Order node with a required id and a processedAt value of no fixed Kotlin type.
   */
  object Node1 : Adapter<GetCustomerInformationQuery.Node1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "processedAt",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerInformationQuery.Node1 {
      var _id: String? = null
      var _processedAt: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter keeps processedAt in whatever JSON form arrives, e.g. a JSON string stays a
          // String and a number stays a number; no date parsing happens here.
          1 -> _processedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // processedAt is still required: a missing key fails at !!, even though its type is Any.
      return GetCustomerInformationQuery.Node1(
        id = _id!!,
        processedAt = _processedAt!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetCustomerInformationQuery.Node1,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("processedAt")
      // AnyAdapter writes the stored value back in its own JSON form, so a string read above is
      // written as the same string.
      AnyAdapter.toJson(writer, customScalarAdapters, value.processedAt)
    }
  }
}
