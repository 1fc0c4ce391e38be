package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.BuilderScope

fun BuilderScope.buildCustomerAddress(block: CustomerAddressBuilder.() -> Unit):
        CustomerAddressMap = CustomerAddressBuilder(customScalarAdapters).apply {
    set__typename("CustomerAddress")
    block()
}.build()
