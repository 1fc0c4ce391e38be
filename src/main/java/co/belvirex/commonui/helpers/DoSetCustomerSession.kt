/*
 * Passes the action's customer session and error, unchanged, to the listener's setCustomerSession.
 */
package co.belvirex.commonui.helpers

import co.belvirex.commondomain.customblock.CustomBlockAction
import co.belvirex.commonui.listeners.CustomBlockListeners

suspend fun doSetCustomerSession(listener: CustomBlockListeners, action: CustomBlockAction.CustomerSessionSet) {
    listener.customBlockActionListener.setCustomerSession(action.customerSession, action.error)
}
