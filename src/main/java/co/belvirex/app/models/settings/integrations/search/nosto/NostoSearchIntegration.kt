/*
 * Holds Nosto search settings: a store id, sort options in JSON order and sendFirstSort. The
 * constructor defaults sendFirstSort to false.
 */
package co.belvirex.app.models.settings.integrations.search.nosto

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NostoSearchIntegration(
    @Expose @SerializedName("storeId") val storeId: String? = null,
    @Expose @SerializedName("sort-options") val sortOptions: List<SortOption> = emptyList(),
    @Expose @SerializedName("sendFirstSort") val sendFirstSort: Boolean = false,
) : Integration()
