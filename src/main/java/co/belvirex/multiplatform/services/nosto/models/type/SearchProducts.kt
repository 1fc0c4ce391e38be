/*
 * Declares the SearchProducts object type and a builder function that sets __typename first, then
 * runs the caller's block, then returns the built map.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.ObjectType

class SearchProducts {
    companion object {
        val type: ObjectType = ObjectType.Builder("SearchProducts").build()
    }
}

fun BuilderScope.buildSearchProducts(block: SearchProductsBuilder.() -> Unit): SearchProductsMap = with(SearchProductsBuilder(customScalarAdapters)) {
  __typename = "SearchProducts"
  block()
  build()
}
