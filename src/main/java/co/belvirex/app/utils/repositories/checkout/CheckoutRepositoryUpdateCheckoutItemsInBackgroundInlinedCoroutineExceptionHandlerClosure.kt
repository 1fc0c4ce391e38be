/*
 * Coroutine exception handler that posts UserException failures to the repository's checkout
 * update error event; other exceptions stop here.
 */
package co.belvirex.app.utils.repositories.checkout

import co.belvirex.app.utils.pokos.UserException
import co.belvirex.commondomain.utils.SingleLiveEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The handler is registered in the coroutine context under whichever key the caller supplies.
 */
class CheckoutRepositoryUpdateCheckoutItemsInBackgroundInlinedCoroutineExceptionHandlerClosure(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * The event is cast to a UserException event so that the caught exception can be posted to it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Any other exception is dropped here, without being logged or rethrown.
        if (exception is UserException) {
            (CheckoutRepository.checkoutUpdateErrorLiveEvent as SingleLiveEvent<UserException>).postValue(exception)
        }
    }
}
