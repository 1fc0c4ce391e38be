/*
 * Waits for a deferred app state and, when it is non-null, sets the updater's live data to the
 * state recomputed from that app state and the updater's blocks. Any exception is logged under the
 * "BlocksStateUpdater" tag instead of being thrown.
 */
package co.belvirex.app.utils.helpers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal class BlocksStateUpdaterProcessAndPostUpdatesClosure<T>(
    private val job: Deferred<T?>,
    private val updater: BlocksStateUpdater<T>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A null result leaves the live data untouched. A null live data also skips
            // updateState, because the right side of a safe-call assignment is not evaluated.
            job.await()?.let { appState ->
                updater.blocksStateLiveData?.value = updater.updateState(appState, updater.blocks)
            }
        } catch (e: Exception) {
            updater.logger.logError(
                "BlocksStateUpdater", updater.logErrorMsg, e
            )
        }
    }
}
