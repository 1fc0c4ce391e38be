/*
 * Holds the search integration settings that Gson parses: the search and suggestion endpoints, a
 * collection metafield and sort options. The two endpoint properties read the JSON keys
 * apiSearchEndpoint and apiSuggestionsEndpoint, and every field is nullable.
 */
package co.belvirex.app.models.settings.integrations.beyond

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BeyondSearchIntegration (
        @SerializedName("apiSearchEndpoint")
        @Expose
        val searchEndpoint: String? = null,

        @SerializedName("apiSuggestionsEndpoint")
        @Expose
        val suggestionEndpoint: String? = null,

        @SerializedName("collectionMetafield")
        @Expose
        val collectionMetafield: CollectionMetafield? = null,

        @SerializedName("sortOptions")
        @Expose
        val sortOptions: SortOptions? = null,
) : Integration()
