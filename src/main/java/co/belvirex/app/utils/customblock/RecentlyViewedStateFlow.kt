/*
 * Mirrors the recently viewed repository into a custom block variable holding product ids.
 * Activation starts a collector on the IO dispatcher that republishes on every repository
 * emission; deactivation cancels that collector.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepository
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepositoryInterface
import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableRecentlyViewed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class RecentlyViewedStateFlow(
    private val recentlyViewedRepository: RecentlyViewedRepositoryInterface = RecentlyViewedRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) :
    VariableStateFlow<CustomBlockVariableRecentlyViewed?>(
        key = "recentlyViewed"
    ) {
    private val job = Job()

    override fun activate() {
        super.activate()

        CoroutineScope(job + ioDispatcher).launch {
            recentlyViewedRepository.items.collect { items ->
                mutableVariable.value = CustomBlockVariableRecentlyViewed(
                    products = items.mapNotNull { it.productId }
                )
            }
        }
    }

    override fun deactivate() {
        // cancelChildren rather than cancel keeps the parent Job active, so a later activate can
        // launch a new collector.
        job.cancelChildren()
    }
}
