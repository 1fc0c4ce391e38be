/*
 * Describes one search tab read by Gson: an index name, a display name and facet filter strings,
 * any of which may be null.
 */
package co.belvirex.commondomain.models.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MultipageSearchTab(
        @SerializedName("multi_page_suggestions_index")
        @Expose
        val indexName:String?,

        @SerializedName("multi_page_name")
        @Expose
        val name:String?,

        @SerializedName("product_suggestions_facet_filters")
        val facetFilters:List<String>?
)
