/*
 * Collects the fields of a Query. Map delegation stores search under the key "search" in __fields,
 * and build wraps the collected fields in a QueryMap.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class QueryBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  var search: SearchResultMap? by __fields

  fun build(): QueryMap = QueryMap(__fields)
}
