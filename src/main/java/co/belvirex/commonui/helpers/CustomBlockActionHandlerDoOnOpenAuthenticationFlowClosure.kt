/*
 * Suspending closure that opens the authentication flow only when no earlier request is pending,
 * recording each messageId in the shared authMessageResultListeners collection. Requests arriving
 * while that collection is non-empty only register their id. An exception while opening is logged
 * and reported to the handler as finished with false.
 */
package co.belvirex.commonui.helpers

import co.belvirex.commondomain.customblock.CustomBlockAction
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.listeners.CustomBlockListeners
import kotlinx.coroutines.CoroutineScope

class CustomBlockActionHandlerDoOnOpenAuthenticationFlowClosure(
    private val listeners: CustomBlockListeners,
    private val flow: CustomBlockAction.OpenAuthenticationFlow,
    private val handler: CustomBlockActionHandler
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var authActionAlreadyRunning = false
        // Checking and adding under one lock keeps two concurrent requests from both seeing an
        // empty collection. A null messageId is not recorded, so it does not block later requests.
        synchronized(CustomBlockActionHandler.authMessageResultListeners) {
            authActionAlreadyRunning = CustomBlockActionHandler.authMessageResultListeners.isNotEmpty()
            flow.messageId?.let { msgId ->
                CustomBlockActionHandler.authMessageResultListeners.add(msgId)
            }
        }
        try {
            if (!authActionAlreadyRunning) { // Prevent opening flow more than once
                // An action of "create" selects the create path, and the callback passes the
                // outcome to the handler.
                listeners.customBlockActionListener.openAuthenticationFlow(flow.action == "create", AuthenticationFlowFinishedCallback(handler))
            }
        } catch (exception: Exception) {
            handler.logger.logError(LogHelper.getTAG(scope), exception.message, exception)
            handler.doOnAuthenticationFlowFinished(false)
        }
    }
}
