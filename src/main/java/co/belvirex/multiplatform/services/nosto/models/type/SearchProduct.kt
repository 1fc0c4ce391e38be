/*
 * Holds the SearchProduct object type descriptor and a helper that builds a SearchProductMap,
 * tagging __typename before the caller's block sets fields.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.ObjectType

public class SearchProduct {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("SearchProduct").build()
  }
}

public inline fun BuilderScope.buildSearchProduct(block: SearchProductBuilder.() -> Unit): SearchProductMap = SearchProductBuilder(customScalarAdapters = this.customScalarAdapters).apply {
  __typename = "SearchProduct"
  block()
}.build()
