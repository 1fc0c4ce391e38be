/*
 * Suspending closure that logs in through the listener with the action's access token and
 * expiration date, then answers the page's message in the handler's webView.
 */
package co.belvirex.commonui.helpers

import co.belvirex.commondomain.customblock.CustomBlockAction
import co.belvirex.commonui.listeners.CustomBlockListeners
import kotlinx.coroutines.CoroutineScope

class CustomBlockActionHandlerDoLoginStorefrontClosure(
    private val listeners: CustomBlockListeners,
    private val action: CustomBlockAction.LoginStorefront,
    private val handler: CustomBlockActionHandler
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The token is asserted non-null, so a null token throws here before the listener is
        // called.
        val customer = listeners.customBlockActionListener.loginWithStorefront(
            action.customerAccessToken!!,
            action.expirationDate,
        )
        // A null customer sets the error flag, and customer.toString() then yields the text
        // "null".
        handler.webView.evaluateJavascript(
            handler.javascriptHandler.buildJavascriptRespondScript(
                action.messageId ?: "",
                customer.toString(),
                customer == null
            )
        ) {}
    }
}
