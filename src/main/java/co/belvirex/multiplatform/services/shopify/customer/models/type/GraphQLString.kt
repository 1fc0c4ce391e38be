package co.belvirex.multiplatform.services.shopify.customer.models.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `String` scalar type represents textual data, represented as UTF-8 character sequences. The String type is most often used by GraphQL to represent free-form human-readable text.
 */
class GraphQLString private constructor() {
  companion object {
    /**
     * Schema String scalar, mapped by name to kotlin.String; the private constructor prevents
     * instances.
     */
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
