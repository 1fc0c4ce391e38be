/*
 * Gson model with two optional Algolia query-filter strings read from settings JSON.
 */
package co.belvirex.app.models.settings.integrations.algolia

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * popularFilters is read from the key popularCollectionsQueryFilters, not from its own name.
 */
class AlgoliaCustomFilters(
    @Expose
    @SerializedName("popularCollectionsQueryFilters")
    val popularFilters: String?,
    @Expose
    @SerializedName("merchandisingQueryFilters")
    val merchandisingQueryFilters: String?
)
