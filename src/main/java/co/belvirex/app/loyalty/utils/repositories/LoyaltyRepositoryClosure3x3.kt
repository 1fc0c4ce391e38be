package co.belvirex.app.loyalty.utils.repositories

import kotlinx.coroutines.flow.FlowCollector

/**
 * Discards every value; collecting with it only drives the upstream flow.
 */
internal object LoyaltyRepositoryClosure3x3 : FlowCollector<Unit> {

    /**
     * Empty on purpose: values are dropped and emit never suspends.
     */
    override suspend fun emit(value: Unit) {
    }
}
