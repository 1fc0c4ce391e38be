/*
 * Runs its init work on a replaceable coroutine dispatcher and reports whether sort and filter are
 * enabled from one shared flag.
 */
package co.belvirex.app.utils.repositories.algoliainitializer

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AlgoliaInitializerRepository : AlgoliaInitializerRepositoryInterface {
    /**
     * This is the only value isEnabledForSortAndFilter returns; it starts false, so callers see
     * the feature as disabled until something sets it.
     */
    internal var containsCollectionIdsFacets = false
    
    var ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun init() {
        withContext(ioDispatcher, AlgoliaInitializerRepositoryInitClosure2())
    }

    override fun isEnabledForSortAndFilter(): Boolean = containsCollectionIdsFacets
}
