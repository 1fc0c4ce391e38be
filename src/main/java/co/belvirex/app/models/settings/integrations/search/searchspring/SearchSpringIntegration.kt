package co.belvirex.app.models.settings.integrations.search.searchspring

import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.settings.FacetFilter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Searchspring integration
 */
class SearchSpringIntegration(
    @Expose
    @SerializedName("siteId")
    val siteId: String?,
    @Expose
    @SerializedName("collectionFilter")
    val collectionFilter: FacetFilter?,
    @Expose
    @SerializedName("collectionMetafield")
    val collectionMetafield: SearchSpringCollectionMetafield?,
    @Expose
    @SerializedName("collectionOtherFilters")
    val collectionOtherFilters: String?,
    @Expose
    @SerializedName("textSearchOtherFilters")
    val textSearchOtherFilters: String?,
    @Expose
    @SerializedName("sendFirstSort")
    val sendFirstSort: Boolean = false
) : Integration()
