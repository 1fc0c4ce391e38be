/*
 * Holds the Algolia settings that Gson parses from JSON: credentials, index names, merchandising
 * facet filtering, sort and filter options, facet ordering, multi-page data and custom filters.
 * isConfigured reports whether the integration is usable, but it only inspects the general search
 * index, application id and search API key. The merchandising, popular and popular-collections
 * indexes may therefore still be null when it returns true. Each call that finds the setup
 * incomplete logs its own warning, so repeated calls log repeatedly.
 */
package co.belvirex.app.models.settings.integrations.algolia

import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.models.search.MultipageSearchData
import co.belvirex.commondomain.settings.FacetFilter
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Open so it can be subclassed. The nullable strings allow absent keys, and an empty string fails
 * isConfigured the same way null does; for example, applicationId set to "" gives false and one
 * warning.
 */
open class AlgoliaIntegration(
    @SerializedName("search-api-key")
    @Expose
    val searchApiKey: String?,
    @SerializedName("application-id")
    @Expose
    val applicationId: String?,
    @SerializedName("general-merchandising-index")
    @Expose
    val generalMerchandisingIndex: String?,
    @SerializedName("general-search-index")
    @Expose
    val generalSearchIndexName: String?,
    @SerializedName("popular-search-index")
    @Expose
    val popularIndexName: String?,
    @SerializedName("popular-collections-index")
    @Expose
    val popularCollectionsIndexName: String?,
    @SerializedName("merchandising-facet-filtering")
    @Expose
    val merchandisingFacet: FacetFilter?,
    @SerializedName("collection-plp-enabled")
    @Expose
    val collectionPLPEnabled: Boolean? = false,
    @SerializedName("sort-options")
    @Expose
    val sortOptions: List<AlgoliaFacet> = emptyList(),
    @SerializedName("filter-options")
    @Expose
    val filterOptions: List<AlgoliaFacet> = emptyList(),
    @SerializedName("facetOrder")
    @Expose
    val facetOrder: List<AlgoliaFacetOrderItem> = emptyList(),
    @SerializedName("multi_page")
    @Expose
    val multiPage: MultipageSearchData?,
    @SerializedName("custom_filters")
    @Expose
    val customFilters: AlgoliaCustomFilters?
) : Integration() {

    /**
     * True when the search index, application id and search API key are all non-empty;
     * logs a warning otherwise.
     * */
    fun isConfigured(): Boolean = (generalSearchIndexName?.isNotEmpty().orFalse()
            && applicationId?.isNotEmpty().orFalse()
            && searchApiKey?.isNotEmpty().orFalse()
            ).also { isConfigured ->
        if (!isConfigured) LogHelper.logWarning(
            LogHelper.getTAG(this),
            "Algolia configuration is incomplete and should not be enabled"
        )
    }
}
