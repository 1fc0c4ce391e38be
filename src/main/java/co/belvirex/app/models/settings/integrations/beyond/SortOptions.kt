/*
 * Groups sort choices into one list for collections and one for queries; either list may be null.
 */
package co.belvirex.app.models.settings.integrations.beyond

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SortOptions (
        @SerializedName("collection")
        @Expose
        val collection: List<SortOption>? = null,

        @SerializedName("query")
        @Expose
        val query: List<SortOption>? = null,
)
