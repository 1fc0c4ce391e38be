/*
 * Forwards the action's text to the share listener. When the text is null, nothing is shared.
 */
package co.belvirex.commonui.helpers

import co.belvirex.commondomain.customblock.CustomBlockAction
import co.belvirex.commonui.listeners.CustomBlockListeners

suspend fun doShare(action: CustomBlockAction.Share, listeners: CustomBlockListeners) {
    action.text?.let {
        listeners.customBlockActionListener.share(it)
    }
}
