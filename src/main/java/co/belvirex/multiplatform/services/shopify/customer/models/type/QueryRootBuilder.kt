/*
 * Builder that collects QueryRoot fields in the inherited field map and wraps them as a
 * QueryRootMap.
 */
package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class QueryRootBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder(customScalarAdapters) {
    /**
     * Stored under the key "customer"; reading it before it is assigned throws
     * NoSuchElementException.
     */
    var customer: CustomerMap by __fields

    fun build(): QueryRootMap = QueryRootMap(__fields)
}
