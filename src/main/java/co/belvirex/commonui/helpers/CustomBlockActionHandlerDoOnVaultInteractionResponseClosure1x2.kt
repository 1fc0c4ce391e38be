/*
 * Removes one vault entry through the host listener and returns the listener's result to the
 * caller as a JSON string, without touching the WebView.
 */
package co.belvirex.commonui.helpers

import co.belvirex.commonui.listeners.CustomBlockListeners

internal class CustomBlockActionHandlerDoOnVaultInteractionResponseClosure1x2(
    private val actionHandler: CustomBlockActionHandler,
    private val listeners: CustomBlockListeners,
) : suspend (String, String) -> String {
    override suspend fun invoke(currentVault: String, currentKey: String): String =
        actionHandler.gson.toJson(listeners.customBlockActionListener.onVaultRemove(currentVault, currentKey))
}
