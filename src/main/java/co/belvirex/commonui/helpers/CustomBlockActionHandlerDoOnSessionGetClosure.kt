/*
 * Fetches the customer session from the host listener when the web page asks for it. It answers
 * the page by running a respond script in the WebView, tagged with the request's message id.
 */
package co.belvirex.commonui.helpers

import co.belvirex.commondomain.customblock.CustomBlockAction
import co.belvirex.commonui.listeners.CustomBlockListeners

import kotlinx.coroutines.CoroutineScope

internal class CustomBlockActionHandlerDoOnSessionGetClosure(
    private val listener: CustomBlockListeners,
    private val actionHandler: CustomBlockActionHandler,
    private val action: CustomBlockAction.GetCustomerSession,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val session = listener.customBlockActionListener.onGetCustomerSession()

        // A missing session is reported to the page as an error response
        val script = actionHandler.javascriptHandler.buildJavascriptRespondScript(action.messageId ?: "", session?.let { actionHandler.gson.toJson(it) } ?: "failed to fetch customer", session == null)
        // The evaluation callback is empty, so whatever the script returns is ignored.
        actionHandler.webView.evaluateJavascript(script) {}
    }
}
