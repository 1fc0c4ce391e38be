/*
 * Reports whether the Algolia integration in settings is on, is configured, has sort options, or
 * enables collection product listings, and runs a facet search on the product index. Each check
 * reads settings again through getIntegration and keeps no state of its own, so results follow the
 * current settings. The facet fetch first needs an index from AlgoliaClientHelper, then asks only
 * for the merchandising facet attribute.
 */
package co.belvirex.app.utils.dataSources.sort.algolia.algoliainitializer

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelper
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.algolia.search.endpoint.EndpointSearch
import com.algolia.search.model.Attribute
import com.algolia.search.model.search.Facet
import com.algolia.search.model.search.Query

@Deprecated("Will move to search module", replaceWith = ReplaceWith("co.belvirex.search.<someSubPackage>.<nameOfThisFile>"))
object AlgoliaInitializerDataSource : AlgoliaInitializerDataSourceInterface {

    private const val COLLECTION_IDS = "collection_ids"

    override fun isAlgoliaEnabled(): Boolean {
        // getIntegration runs twice here, reading settings each time. Both enabled and
        // isConfigured must be true, and a missing integration gives false through orFalse.
        return getIntegration()?.enabled.orFalse() && getIntegration()?.isConfigured().orFalse()
    }

    override fun isAlgoliaSortEnabled(): Boolean {
        return isAlgoliaEnabled() && getIntegration()?.sortOptions.isNullOrEmpty().not()
    }

    override fun isCollectionPLPEnabled(): Boolean {
        return getIntegration()?.collectionPLPEnabled.orFalse()
    }

    private fun getIntegration(): AlgoliaIntegration? {
        // The first integration that is an AlgoliaIntegration and is enabled wins. A disabled
        // integration is never returned, so isCollectionPLPEnabled is false then even if its own
        // flag is set.
        return IntegrationHelper.getIntegrationsFromSettings().firstOrNull { it is AlgoliaIntegration && it.enabled } as? AlgoliaIntegration
    }

    @Throws(AsyncException.FetchFailedException::class)
    override suspend fun attemptToFetchCollectionsFacets(): Map<Attribute, List<Facet>>? {
        val index = AlgoliaClientHelper.getNewProductSearchIndex()
            ?: throw AsyncException.FetchFailedException("Failed to fetch collection facets: Index cannot be null")
        // Falls back to "collection_ids" when there is no integration or no merchandising facet
        // key.
        val merchandisingKey = getIntegration()?.merchandisingFacet?.key ?: COLLECTION_IDS
        val query = Query().apply { this.facets = setOf(Attribute(merchandisingKey)) }
        val searchResult = index.search(query)
        return searchResult.facets
    }
}
