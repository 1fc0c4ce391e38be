/*
 * Reads one vault entry through the host listener and returns it serialized as JSON.
 */
package co.belvirex.commonui.helpers

import co.belvirex.commondomain.customblock.CustomBlockAction
import co.belvirex.commonui.listeners.CustomBlockListeners

internal class CustomBlockActionHandlerDoOnVaultInteractionResponseClosure1x1(
    private val action: CustomBlockAction.VaultInteraction,
    private val actionHandler: CustomBlockActionHandler,
    private val listeners: CustomBlockListeners,
) : suspend (String, String) -> String? {
    override suspend fun invoke(currentVault: String, currentKey: String): String? =
        if (action.vaultKey == null) {
            null
        } else {
            actionHandler.gson.toJson(listeners.customBlockActionListener.onVaultGet(currentVault, currentKey))
        }
}
