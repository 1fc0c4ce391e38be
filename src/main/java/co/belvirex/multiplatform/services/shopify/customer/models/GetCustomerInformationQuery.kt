/*
 * Describes a GraphQL query for one customer record: contact details, marketing states, optional
 * tags, requested metafields, and the first pages of addresses and orders. An instance holds the
 * query variables. Apollo writes them through the variables adapter and sends either the document
 * text or its id. The response adapter then parses the reply into the nested data classes, whose
 * shape follows the selection set in OPERATION_DOCUMENT. The companion can also build fake Data
 * for tests from a schema-driven resolver.
 */
package co.belvirex.multiplatform.services.shopify.customer.models

import co.belvirex.multiplatform.services.shopify.customer.models.adapter.GetCustomerInformationQuery_ResponseAdapter
import co.belvirex.multiplatform.services.shopify.customer.models.adapter.GetCustomerInformationQuery_VariablesAdapter
import co.belvirex.multiplatform.services.shopify.customer.models.selections.GetCustomerInformationQuerySelections
import co.belvirex.multiplatform.services.shopify.customer.models.type.EmailMarketingState
import co.belvirex.multiplatform.services.shopify.customer.models.type.HasMetafieldsIdentifier
import co.belvirex.multiplatform.services.shopify.customer.models.type.QueryRoot
import co.belvirex.multiplatform.services.shopify.customer.models.type.QueryRootBuilder
import co.belvirex.multiplatform.services.shopify.customer.models.type.buildQueryRoot
import co.belvirex.multiplatform.services.shopify.customer.models.type.SmsMarketingState
import co.belvirex.multiplatform.services.shopify.customer.models.type.__CustomScalarAdapters
import co.belvirex.multiplatform.services.shopify.customer.models.type.__Schema

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DefaultFakeResolver
import com.apollographql.apollo3.api.FakeResolver
import com.apollographql.apollo3.api.buildData
import com.apollographql.apollo3.api.GlobalBuilder
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

data class GetCustomerInformationQuery(
    val addressesFirst: Optional<Int?> = Optional.Absent,
    val ordersFirst: Optional<Int?> = Optional.Absent,
    val includeTags: Boolean,
    val metaFieldIdentifiers: List<HasMetafieldsIdentifier>,
) : Query<GetCustomerInformationQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // Absent optional variables are skipped here rather than written as null.
        GetCustomerInformationQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the field-by-field adapter so it reads and writes a whole JSON object.
     */
    override fun adapter(): Adapter<Data> = GetCustomerInformationQuery_ResponseAdapter.Data.obj()

    /**
     * Starts the compiled selection tree at QueryRoot, matching the fields requested in the
     * document.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = QueryRoot.type).selections(GetCustomerInformationQuerySelections.__root).build()

    data class Data(val customer: Customer) : Query.Data

    /**
     * The nullable properties match the nullable fields in the selection. Entries in metafields
     * may themselves be null.
     */
    data class Customer(
        val id: String,
        val firstName: String?,
        val lastName: String?,
        val lastIncompleteCheckout: LastIncompleteCheckout?,
        val displayName: String,
        val emailAddress: EmailAddress?,
        val phoneNumber: PhoneNumber?,
        val tags: List<String?>?,
        val metafields: List<Metafield?>,
        val addresses: Addresses,
        val orders: Orders,
    ) {
        /**
         * Keeps the non-null metafields in their original order. The result is empty if every
         * entry is null.
         */
        fun metafieldsFilterNotNull(): List<Metafield> = metafields.filterNotNull()
    }

    data class LastIncompleteCheckout(val id: String)

    data class EmailAddress(val emailAddress: String?, val marketingState: EmailMarketingState)

    data class PhoneNumber(val marketingState: SmsMarketingState, val phoneNumber: String)

    data class Metafield(
        val id: String,
        val type: String,
        val namespace: String,
        val key: String,
        val value: String,
    )

    /**
     * Edge and Node describe the addresses connection. Only the node of each edge is selected, so
     * no cursors or page info are available.
     */
    data class Addresses(val edges: List<Edge>)

    data class Edge(val node: Node)

    data class Node(
        val id: String,
        val address1: String?,
        val city: String?,
        val country: String?,
    )

    /**
     * Edge1 and Node1 are the orders counterparts of Edge and Node. The suffix keeps the class
     * names distinct within this query.
     */
    data class Orders(val edges: List<Edge1>)

    data class Edge1(val node: Node1)

    /**
     * processedAt is typed Any, so callers must check or cast the decoded value themselves.
     */
    data class Node1(val id: String, val processedAt: Any)

    companion object {
        /**
         * Identifies the operation to the server. The request can send this id in place of the
         * full document text.
         */
        const val OPERATION_ID: String = "1491e2829a246c334f22d7632181a8b3a0f2017b5936a627cdf69b9d15e178b5"
        const val OPERATION_NAME: String = "GetCustomerInformation"
        /**
         * The getter builds the string on each access. Each ${'$'} escape yields a literal dollar
         * sign, which marks a GraphQL variable.
         */
        val OPERATION_DOCUMENT: String
            get() = "query GetCustomerInformation(${'$'}addressesFirst: Int, ${'$'}ordersFirst: Int, ${'$'}includeTags: Boolean!, ${'$'}metaFieldIdentifiers: [HasMetafieldsIdentifier!]!) { customer { id firstName lastName lastIncompleteCheckout { id } displayName emailAddress { emailAddress marketingState } phoneNumber { marketingState phoneNumber } tags @include(if: ${'$'}includeTags) metafields(identifiers: ${'$'}metaFieldIdentifiers) { id type namespace key value } addresses(first: ${'$'}addressesFirst) { edges { node { id address1 city country } } } orders(first: ${'$'}ordersFirst) { edges { node { id processedAt } } } } }"

        // Builds fake response data from the resolver and the root builder block.
        fun Data(
            resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
            block: (QueryRootBuilder.() -> Unit) = {},
        ): Data = (buildData(GetCustomerInformationQuery_ResponseAdapter.Data, GetCustomerInformationQuerySelections.__root, "QueryRoot", GlobalBuilder.buildQueryRoot(block), resolver, __CustomScalarAdapters) as Data)
    }
}
