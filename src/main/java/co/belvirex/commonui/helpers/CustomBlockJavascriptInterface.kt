/*
 * Bridge object whose postMessage the web page calls. It decodes the message at once, then hands
 * the action to the action handler in a coroutine on uiScope. Failures are only logged.
 */
package co.belvirex.commonui.helpers

import android.webkit.JavascriptInterface

import co.belvirex.commondomain.customblock.CustomBlockAction
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CustomBlockJavascriptInterface(
    private val blockId: String,
    private val javascriptHandler: CustomBlockJavascriptHandler,
    private val actionHandler: CustomBlockActionHandler,
    private val uiScope: CoroutineScope,
    private val logger: LogHelperInterface = LogHelper
) {
    @JavascriptInterface
    fun postMessage(message: String) {
        logger.logDebug(LogHelper.getTAG(this), "$blockId postMessage $message")
        val action: CustomBlockAction
        try {
            // A null result, such as a non-Action message, fails here and is caught below.
            action = javascriptHandler.convertPostMessageToAction(message)!!
            // Launch returns immediately, so the outer catch never sees errors from processAction.
            // They are caught inside the coroutine instead.
            uiScope.launch {
                try {
                    actionHandler.processAction(action)
                } catch (e: Exception) {
                    logger.logError(LogHelper.getTAG(this), "$blockId invalid action", e)
                }
            }
        } catch (e: Exception) {
            logger.logError(LogHelper.getTAG(this), "$blockId invalid message", e)
        }
    }
}
