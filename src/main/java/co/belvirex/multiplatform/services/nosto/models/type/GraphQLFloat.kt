/*
 * Maps the GraphQL Float scalar to kotlin.Float, used by facet min and max.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLFloat {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
  }
}
