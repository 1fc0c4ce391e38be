package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A search facet which returns statistics for the search result values.
 */
public class SearchStatsFacet {
  public companion object {
    /**
     * Descriptor built by name only, with no fields or interfaces declared.
     */
    public val type: ObjectType = ObjectType.Builder(name = "SearchStatsFacet").build()
  }
}
