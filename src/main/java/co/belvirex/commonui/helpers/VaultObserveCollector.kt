/*
 * Relays each observed vault value to the page as a respond script tagged with the action's
 * message id.
 */
package co.belvirex.commonui.helpers

import co.belvirex.commondomain.customblock.CustomBlockAction

import kotlinx.coroutines.flow.FlowCollector

internal class VaultObserveCollector(private val action: CustomBlockAction.VaultInteraction, private val actionHandler: CustomBlockActionHandler) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Values are silently dropped when the action has no message id; a null value is passed to
        // Gson, which yields the text null.
        action.messageId?.let { messageId ->
            val script = actionHandler.javascriptHandler.buildJavascriptRespondScript(messageId, actionHandler.gson.toJson(value))
            actionHandler.webView.evaluateJavascript(script) {}
        }
    }
}
