/*
 * Maps the GraphQL Int scalar to kotlin.Int, used by counts and totals.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLInt {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
