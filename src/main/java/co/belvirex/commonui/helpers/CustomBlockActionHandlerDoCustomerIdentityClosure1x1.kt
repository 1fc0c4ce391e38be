/*
 * Suspending closure that asks the listener for the customer identity and answers the page's
 * message by running a respond script in the handler's webView.
 */
package co.belvirex.commonui.helpers

import co.belvirex.commondomain.customblock.CustomBlockAction
import co.belvirex.commonui.listeners.CustomBlockListeners
import kotlinx.coroutines.CoroutineScope

class CustomBlockActionHandlerDoCustomerIdentityClosure1x1(
        private val listeners: CustomBlockListeners,
        private val handler: CustomBlockActionHandler,
        private val action: CustomBlockAction.CustomerIdentity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val customerIdentity = listeners.customBlockActionListener.onCustomerIdentity()
        // A non-null identity is serialized with the handler's gson, and a null one is passed as
        // null; a missing messageId becomes an empty string.
        val javascriptString = handler.javascriptHandler.buildJavascriptRespondScript(
                action.messageId ?: "",
                customerIdentity?.let { handler.gson.toJson(it) }
        )
        handler.webView.evaluateJavascript(javascriptString) {}
    }
}
