package co.belvirex.app.loyalty.utils.repositories

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * For each upstream value, waits 20 seconds, marks the account setup delay as over and then
 * checks the loyalty redemption before emitting [Unit].
 */
class LoyaltyRepositoryInvokeSuspendInlinedMapClosure3x1(
    private val flow: Flow<Unit>,
    private val repository: LoyaltyRepository,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect {
            // 20000 ms is 20 seconds per upstream value. The next value waits until this whole
            // block finishes.
            delay(20000L)

            // Set before checkRedemption, so the flag is already true during the check.
            repository._isAccountSetupDelayOver.emit(true)

            repository.checkRedemption()

            // Skipped if checkRedemption throws.
            collector.emit(Unit)
        }
    }
}
