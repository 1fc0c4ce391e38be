/*
 * Stores a value under the given vault and key through the host listener and returns the
 * listener's result as JSON.
 */
package co.belvirex.commonui.helpers

import co.belvirex.commondomain.customblock.CustomBlockAction
import co.belvirex.commonui.listeners.CustomBlockListeners

internal class CustomBlockActionHandlerDoOnVaultInteractionResponseClosure1x3(
    private val actionHandler: CustomBlockActionHandler,
    private val listeners: CustomBlockListeners,
    private val action: CustomBlockAction.VaultInteraction,
) : suspend (String, String) -> String {
    override suspend fun invoke(currentVault: String, currentKey: String): String =
        actionHandler.gson.toJson(listeners.customBlockActionListener.onVaultSet(currentVault, currentKey, (action as CustomBlockAction.VaultInteraction.Set).value))
}
