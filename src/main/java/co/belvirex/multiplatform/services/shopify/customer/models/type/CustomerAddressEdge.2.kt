package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.BuilderScope

fun BuilderScope.buildCustomerAddressEdge(block: CustomerAddressEdgeBuilder.() -> Unit):
        CustomerAddressEdgeMap = CustomerAddressEdgeBuilder(customScalarAdapters).apply {
    set__typename("CustomerAddressEdge")
    block()
}.build()
