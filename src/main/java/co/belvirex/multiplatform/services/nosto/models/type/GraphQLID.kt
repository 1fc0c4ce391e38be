/*
 * Maps the GraphQL ID scalar to kotlin.String, so identifiers arrive as strings.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLID {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
