package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `Float` scalar type represents signed double-precision fractional values as specified by
 * IEEE 754.
 */
class GraphQLFloat private constructor() {
  companion object {
    /**
     * The schema's Float scalar, which Kotlin code sees as kotlin.Float.
     */
    val type: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
  }
}
