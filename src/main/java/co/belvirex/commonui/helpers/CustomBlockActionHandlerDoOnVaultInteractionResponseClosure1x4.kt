/*
 * Subscribes to a vault entry through the host listener and forwards every emitted value to the
 * web page via VaultObserveCollector.
 */
package co.belvirex.commonui.helpers

import co.belvirex.commondomain.customblock.CustomBlockAction
import co.belvirex.commonui.listeners.CustomBlockListeners

internal class CustomBlockActionHandlerDoOnVaultInteractionResponseClosure1x4(
    private val listeners: CustomBlockListeners,
    private val action: CustomBlockAction.VaultInteraction,
    private val actionHandler: CustomBlockActionHandler,
) : suspend (String, String) -> Unit {
    override suspend fun invoke(currentVault: String, currentKey: String) {
        // collect suspends until the flow completes or is cancelled, so this call lasts as long as
        // the observation does.
        listeners.customBlockActionListener.onVaultObserve(currentVault, currentKey).collect(VaultObserveCollector(action, actionHandler))
    }
}
