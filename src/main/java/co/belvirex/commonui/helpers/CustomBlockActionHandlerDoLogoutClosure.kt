/*
 * Suspending closure that logs out through the listener and reports the Boolean outcome back to
 * the page in the handler's webView.
 */
package co.belvirex.commonui.helpers

import co.belvirex.commondomain.customblock.CustomBlockAction
import co.belvirex.commonui.listeners.CustomBlockListeners
import kotlinx.coroutines.CoroutineScope

class CustomBlockActionHandlerDoLogoutClosure(
    private val listeners: CustomBlockListeners,
    private val handler: CustomBlockActionHandler,
    private val action: CustomBlockAction.Logout
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = listeners.customBlockActionListener.logout()
        // The response text is "true" or "false", and the error flag is set when logout returned
        // false.
        handler.webView.evaluateJavascript(
            handler.javascriptHandler.buildJavascriptRespondScript(
                action.messageId ?: "",
                result.toString(),
                !result
            )
        ) {}
    }
}
