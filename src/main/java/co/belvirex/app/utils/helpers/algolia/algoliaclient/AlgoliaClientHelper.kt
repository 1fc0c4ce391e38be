/*
 * Resolves Algolia search indexes and settings from the first enabled Algolia integration found in
 * the app settings. Every public method calls getAlgoliaIntegration again, so each call reflects
 * the current settings. All index getters go through getIndex, which builds a new ClientSearch
 * through getClient and then opens the named index on it. An index getter returns null when no
 * enabled integration exists, when the integration has no name for that index, or when getClient
 * yields no client.
 */
package co.belvirex.app.utils.helpers.algolia.algoliaclient

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.commondomain.settings.FacetFilter
import co.belvirex.utilities.extensions.kotlin.generics.safeLet

import com.algolia.search.client.ClientSearch
import com.algolia.search.client.Index
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.model.IndexName

object AlgoliaClientHelper : AlgoliaClientHelperInterface {
    /**
     * Picks the first integration that is both an AlgoliaIntegration and enabled, and returns null
     * when none matches.
     */
    private fun getAlgoliaIntegration(): AlgoliaIntegration? {
        return IntegrationHelper.getIntegrationsFromSettings().firstOrNull { integration ->
            integration is AlgoliaIntegration && integration.enabled
        } as? AlgoliaIntegration
    }


    override fun getClient(): ClientSearch? {
        // A missing integration or a missing field becomes an empty string before it is wrapped,
        // so each wrapper is always built.
        return safeLet(
            ApplicationID(getAlgoliaIntegration()?.applicationId ?: ""),
            APIKey(getAlgoliaIntegration()?.searchApiKey ?: "")
        ) { applicationId, searchApiKey ->
            ClientSearch(applicationId, searchApiKey)
        }
    }

    override fun getGeneralIndex(): Index? {
        // Uses the merchandising index when one can be opened, and otherwise falls back to the
        // product search index.
        return with(getMerchandisingIndex()) {
            if (this != null) this else getNewProductSearchIndex()
        }
    }

    override fun getMerchandisingIndex(): Index? {
        val indexName = getAlgoliaIntegration()?.generalMerchandisingIndex
        return indexName?.let {
            getIndex(it)
        }
    }

    override fun getNewProductSearchIndex(): Index? {
        val indexName = getAlgoliaIntegration()?.generalSearchIndexName
        return indexName?.let { getIndex(it) }
    }

    override fun getNewPopularSearchIndex(): Index? {
        val indexName = getAlgoliaIntegration()?.popularIndexName
        return indexName?.let { getIndex(it) }
    }

    override fun getNewPopularCollectionsIndex(): Index? {
        val indexName = getAlgoliaIntegration()?.popularCollectionsIndexName
        return indexName?.let { getIndex(it) }
    }

    override fun getIndex(index: String): Index? {
        return getClient()?.initIndex(IndexName(index))
    }

    override fun getMerchandisingFacet(): FacetFilter? {
        return getAlgoliaIntegration()?.merchandisingFacet
    }

    /**
     * Maps each sort option's label to the index named by its key, for example key
     * "products_price_asc" with label "Price" gives "Price" mapped to that index. Options with a
     * null key or label are skipped, and so are keys that open no index. A repeated label keeps
     * the index of the last option that has it. With no integration the map is empty.
     */
    override fun getSortIndexesMap(): Map<String, Index> {
        val sortOptions = mutableMapOf<String, Index>()

        getAlgoliaIntegration()?.sortOptions?.forEach { facet ->
            facet.key?.let { key ->
                facet.label?.let { label ->
                    getIndex(key)?.let { index -> sortOptions[label] = index }
                }
            }
        }

        return sortOptions
    }

}
