package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `Int` scalar type represents signed 32-bit numeric non-fractional values.
 */
class GraphQLInt private constructor() {
  companion object {
    /**
     * Schema Int is signed 32-bit, the same range as kotlin.Int.
     */
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
