/*
 * Gson model that pairs a facet name with an ordered list of strings, where list position carries
 * the ordering.
 */
package co.belvirex.app.models.settings.integrations.algolia

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AlgoliaFacetOrderItem(
    @SerializedName("name")
    @Expose
    val name: String?,
    @SerializedName("order")
    @Expose
    val order: List<String> = emptyList()
)
