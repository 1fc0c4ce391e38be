/*
 * Logs a redemption check failure with a fixed message; its shape matches a Flow.catch action,
 * with the collector as the receiver.
 */
package co.belvirex.app.loyalty.utils.repositories

import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler for the redemption check flow: logs the failure.
 */
internal class LoyaltyRepositoryClosure3x2(
    private val logger: LogHelperInterface,
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        // The tag is derived from the collector passed in, not from this handler.
        logger.logError(
            LogHelper.getTAG(collector),
            "error checking loyalty redemption",
            e,
        )
    }
}
