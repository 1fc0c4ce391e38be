/*
 * Holds the schema's SearchFacetTerm object type, built with no extra metadata.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.ObjectType

class SearchFacetTerm {
    companion object {
        val type = ObjectType.Builder("SearchFacetTerm").build()
    }
}
