/*
 * Holds search settings parsed from JSON by Gson: an optional enabled flag and a list of tab
 * definitions.
 */
package co.belvirex.commondomain.models.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MultipageSearchData(
        @SerializedName("enabled")
        @Expose
        val enabled: Boolean? = null,

        @SerializedName("search_tabs")
        @Expose
        val searchTabs: List<MultipageSearchTab> = emptyList()
)
