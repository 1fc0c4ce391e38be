/*
 * Triggers sending of cached data; skipped when the use case has no cache manager.
 */
package evvirex.lambdas

import com.cordial.feature.evvirex.usecase.EvviRexUseCaseImpl

internal class UpsertSendCachedDataAction(
    private val useCase: EvviRexUseCaseImpl
) : () -> Unit {
    override fun invoke() {
        useCase.cacheManager?.sendCachedData()
    }
}
