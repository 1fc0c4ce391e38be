package co.belvirex.app.utils.helpers

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the queued suspending block and returns its result
 */
internal class BlocksStateUpdaterAddToQueueClosure<T>(
        private val suspending: suspend () -> T
) : suspend (CoroutineScope) -> T {

    /**
     * The scope argument is ignored, and the block runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope): T {
        return suspending()
    }
}
