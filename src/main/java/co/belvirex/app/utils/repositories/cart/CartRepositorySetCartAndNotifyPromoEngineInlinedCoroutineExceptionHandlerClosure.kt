/*
 * Handles uncaught coroutine exceptions by logging them as errors under CartRepository's TAG with
 * a fixed message, without rethrowing. As a coroutine context element, it is keyed by the key
 * given to the constructor.
 */
package co.belvirex.app.utils.repositories.cart

import co.belvirex.commondomain.utils.LogHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CartRepositorySetCartAndNotifyPromoEngineInlinedCoroutineExceptionHandlerClosure(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        with(LogHelper) {
            logError(
                CartRepository.TAG,
                "Default coroutine exception handler caught an exception",
                exception
            )
        }
    }
}
