/*
 * Serializes an error type and message pair into a JSON ErrorMessage string, using the handler's
 * Gson instance.
 */
package co.belvirex.commonui.helpers

internal class CustomBlockActionHandlerDoOnVaultInteractionRespondJSClosure1x2x1(private val actionHandler: CustomBlockActionHandler) : (String, String) -> String {
    override fun invoke(type: String, message: String): String = actionHandler.gson.toJson(CustomBlockJavascriptHandler.Companion.ErrorMessage(type, message))
}
