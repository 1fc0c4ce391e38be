/*
 * Suspend block, called with a coroutine scope, that sets
 * AlgoliaInitializerRepository.containsCollectionIdsFacets when Algolia is enabled.
 */
package co.belvirex.app.utils.repositories.algoliainitializer

import co.belvirex.app.utils.dataSources.sort.algolia.algoliainitializer.AlgoliaInitializerDataSource
import co.belvirex.commondomain.utils.LogHelper
import kotlinx.coroutines.CoroutineScope

// Stores whether the fetched Algolia collections facets are non-empty; any failure counts as none.
internal class AlgoliaInitializerRepositoryInitClosure2 : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The early return skips the fetch and leaves the stored flag as it was.
        if (!AlgoliaInitializerDataSource.isAlgoliaEnabled()) return

        AlgoliaInitializerRepository.containsCollectionIdsFacets = try {
            // A null result becomes an empty map and so counts as no facets.
            AlgoliaInitializerDataSource.attemptToFetchCollectionsFacets().orEmpty().values.isNotEmpty()
        } catch (e: Exception) {
            // The error is logged under the repository's tag before false is stored.
            with(LogHelper) { logError(AlgoliaInitializerRepository.TAG, e.message, e) }
            false
        }
    }
}
