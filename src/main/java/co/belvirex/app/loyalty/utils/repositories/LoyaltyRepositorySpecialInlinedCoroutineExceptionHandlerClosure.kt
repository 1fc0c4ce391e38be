/*
 * Acts as a coroutine exception handler that logs each uncaught exception as an error, tagged from
 * the repository, and does nothing else with it.
 */
package co.belvirex.app.loyalty.utils.repositories

import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key must be CoroutineExceptionHandler.Key so that the coroutine context finds this element
 * as its exception handler.
 */
class LoyaltyRepositorySpecialInlinedCoroutineExceptionHandlerClosure(
    key: CoroutineExceptionHandler.Key,
    private val logger: LogHelperInterface,
    private val repository: LoyaltyRepository
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val tag = LogHelper.getTAG(repository)
        logger.logError(
            tag,
            "LoyaltyRepository CoroutineExceptionHandler caught exception",
            exception
        )
    }
}
