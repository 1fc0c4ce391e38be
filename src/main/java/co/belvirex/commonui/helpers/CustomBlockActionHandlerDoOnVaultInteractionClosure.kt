/*
 * Handles one vault request from the web page. It branches on the kind of vault action and gets a
 * result from either a listener call serialized with gson or a per-action response closure. It
 * then answers the page by evaluating a respond script in the WebView, keyed by the request's
 * message id. Vault user exceptions produce an error reply built from their class name and
 * message, and any other exception produces an error reply with a null body. With a null message
 * id, nothing is sent back, but errors are still logged.
 */
package co.belvirex.commonui.helpers

import co.belvirex.commondomain.customblock.CustomBlockAction
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commonui.listeners.CustomBlockListeners
import co.belvirex.multiplatform.persistence.VaultInterface
import co.belvirex.multiplatform.persistence.VaultManager
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.generics.suspendingSafeLet
import kotlinx.coroutines.CoroutineScope

/**
 * Implements a suspend (CoroutineScope) -> Unit function, so it can be passed where such a block
 * is expected. The handler supplies gson, the logger, the respond-script builder and the WebView.
 */
internal class CustomBlockActionHandlerDoOnVaultInteractionClosure(
    private val action: CustomBlockAction.VaultInteraction,
    private val handler: CustomBlockActionHandler,
    private val listeners: CustomBlockListeners,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val messageId = action.messageId
        val gson = handler.gson
        try {
            // A null vaultKey skips the whole when block and hits the trailing elvis, so it is
            // reported as VaultInvalidArgumentException like the other invalid-argument cases.
            val returnOrErrorValue = action.vaultKey?.let { vaultKey ->
                when (action) {
                    is CustomBlockAction.VaultInteraction.Get -> {
                        // A null result from suspendingSafeLet is turned into
                        // VaultInvalidArgumentException. The same rule applies to Set, Remove and
                        // Observe.
                        suspendingSafeLet(
                            vaultKey,
                            action.key,
                            CustomBlockActionHandlerDoOnVaultInteractionResponseClosure1x1(action, handler, listeners)
                        ) ?: throw VaultInterface.VaultUserException.VaultInvalidArgumentException
                    }

                    is CustomBlockAction.VaultInteraction.Set -> {
                        suspendingSafeLet(
                            vaultKey,
                            action.key,
                            CustomBlockActionHandlerDoOnVaultInteractionResponseClosure1x3(handler, listeners, action)
                        ) ?: throw VaultInterface.VaultUserException.VaultInvalidArgumentException
                    }
                    is CustomBlockAction.VaultInteraction.Initialize -> {
                        // The scope name is uppercased before valueOf, so "user" matches USER, and
                        // a missing scope defaults to USER. An unrecognised name makes valueOf
                        // throw, and that is logged and rethrown as VaultInvalidScopeException.
                        val scope = try {
                            action.scope?.let { VaultManager.Scope.valueOf(it.uppercase()) } ?: VaultManager.Scope.USER
                        } catch (exception: Exception) {
                            handler.logger.logError(coroutineScope.TAG, "invalid scope of \"${action.scope}\" provided to vault initialize")
                            throw VaultInterface.VaultUserException.VaultInvalidScopeException
                        }
                        gson.toJson(listeners.customBlockActionListener.onVaultInitialize(vaultKey, scope))
                    }
                    is CustomBlockAction.VaultInteraction.Keys -> {
                        gson.toJson(listeners.customBlockActionListener.onVaultKeys(vaultKey))
                    }
                    is CustomBlockAction.VaultInteraction.Remove -> {
                        suspendingSafeLet(
                            vaultKey,
                            action.key,
                            CustomBlockActionHandlerDoOnVaultInteractionResponseClosure1x2(handler, listeners)
                        ) ?: throw VaultInterface.VaultUserException.VaultInvalidArgumentException
                    }
                    is CustomBlockAction.VaultInteraction.Clear -> {
                        gson.toJson(listeners.customBlockActionListener.onVaultClear(vaultKey))
                    }
                    is CustomBlockAction.VaultInteraction.Observe -> {
                        // Only the null check on this call's result matters here, because the
                        // value itself is discarded.
                        suspendingSafeLet(
                            action.vaultKey,
                            action.key,
                            CustomBlockActionHandlerDoOnVaultInteractionResponseClosure1x4(listeners, action, handler)
                        ) ?: throw VaultInterface.VaultUserException.VaultInvalidArgumentException
                        // Observing yields no value, so the response body is JSON null
                        gson.toJson(null)
                    }
                }
            } ?: throw VaultInterface.VaultUserException.VaultInvalidArgumentException

            // Without a message id there is no pending request on the page to answer, so no reply
            // is built. The false argument marks the reply as a success.
            if (messageId != null) {
                val javaScript = handler.javascriptHandler.buildJavascriptRespondScript(
                    messageId,
                    returnOrErrorValue,
                    false
                )
                handler.webView.evaluateJavascript(javaScript) { }
            }
        } catch (exception: VaultInterface.VaultUserException) {
            // This catch must stay before the generic Exception catch. Otherwise vault user errors
            // would lose their detailed reply and get a null body.
            handler.logger.logError(coroutineScope.TAG, exception.message, exception)
            if (messageId != null) {
                // The error body is produced by the closure from the exception's class name and
                // message. The cast lets it be null.
                val response = safeLet(
                    exception::class.simpleName,
                    exception.message,
                    CustomBlockActionHandlerDoOnVaultInteractionRespondJSClosure1x2x1(handler)
                ) as String?
                val javaScript = handler.javascriptHandler.buildJavascriptRespondScript(
                    messageId,
                    response,
                    true
                )
                handler.webView.evaluateJavascript(javaScript) { }
            }
        } catch (exception: Exception) {
            // Catches failures outside the vault user exception type, for example from listener
            // calls or gson. These are answered with the error flag set and no body.
            handler.logger.logError(coroutineScope.TAG, exception.message, exception)
            if (messageId != null) {
                val javaScript = handler.javascriptHandler.buildJavascriptRespondScript(
                    messageId,
                    null,
                    true
                )
                handler.webView.evaluateJavascript(javaScript) { }
            }
        }
    }

}
