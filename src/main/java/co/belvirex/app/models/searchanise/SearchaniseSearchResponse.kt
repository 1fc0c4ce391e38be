/*
 * Top-level search result whose items key maps to a list of hits.
 */
package co.belvirex.app.models.searchanise

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchaniseSearchResponse(
    @Expose @SerializedName("items") val items: List<SearchaniseSearchHit>,
)
