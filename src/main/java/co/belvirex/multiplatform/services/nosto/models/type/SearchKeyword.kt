/*
 * Holds the schema's SearchKeyword object type, built with no extra metadata.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.ObjectType

class SearchKeyword {
    companion object {
        val type = ObjectType.Builder("SearchKeyword").build()
    }
}
