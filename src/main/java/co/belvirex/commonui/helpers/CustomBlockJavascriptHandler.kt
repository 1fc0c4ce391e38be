/*
 * Turns JSON messages posted by the web page into CustomBlockAction objects, and builds the
 * JavaScript strings that call load, notify and respond on the NAMESPACE object. Every built
 * script is logged at debug level with the block id or message id before it is returned.
 */
package co.belvirex.commonui.helpers

import co.belvirex.commondomain.customblock.CustomBlockAction
import co.belvirex.commondomain.customblock.MessageName
import co.belvirex.commondomain.customblock.MessageType
import co.belvirex.commondomain.customblock.PostMessage
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.isNotNull

import com.google.gson.Gson
import com.google.gson.JsonObject

class CustomBlockJavascriptHandler(
    private val blockId: String,
    private val gson: Gson,
    private val javascriptInterfaceClassName: String,
    private val logger: LogHelperInterface = LogHelper
) {

    /**
     * Returns null for any message type other than Action. Only the exact text ,"data":null is
     * removed, so a null data field written with other spacing stays in the JSON. The !! throws if
     * Gson returns null, for example on empty input.
     */
    fun convertPostMessageToAction(message: String): CustomBlockAction? {
        val fromJson = message
            .replace(",\"data\":null", "")
            .let { gson.fromJson(it, PostMessage::class.java) }!!
        val action: CustomBlockAction? = when (fromJson.type) {
            // For the listed names, the envelope id is copied into messageId so a later respond
            // call can address the reply. The as? cast yields null when the decoded type is not a
            // CustomBlockAction. Other names are decoded without a messageId. In both cases,
            // missing data is decoded from an empty object.
            MessageType.Action -> when (fromJson.name) {
                MessageName.AnalyticsTrack,
                MessageName.OpenAuthenticationFlow,
                MessageName.VaultClear,
                MessageName.VaultGet,
                MessageName.VaultInitialize,
                MessageName.VaultKeys,
                MessageName.VaultObserve,
                MessageName.VaultRemove,
                MessageName.VaultSet,
                MessageName.WishlistCreate,
                MessageName.WishlistItemAdd,
                MessageName.WishlistItemRemove,
                MessageName.LoginMultipass,
                MessageName.LoginStorefront,
                MessageName.Logout,
                MessageName.CustomerIdentity,
                MessageName.CustomerSessionGet,
                MessageName.WishlistsGet -> (gson.fromJson(
                    fromJson.data ?: JsonObject(),
                    fromJson.name!!.dataType
                ) as? CustomBlockAction)?.also {
                    it.messageId = fromJson.id
                }

                else -> gson.fromJson(fromJson.data ?: JsonObject(), fromJson.name!!.dataType)
            }

            else -> null
        }
        return action
    }

    /**
     * Example: with variables {"a":1}, this produces NAMESPACE.load({platform: "android",
     * messageHandlerName: "<class name>", variables:{"a":1}}).
     */
    fun buildJavascriptLoadScript(variables: Map<String, Any?>): String {
        val jsonData = gson.toJson(variables)
        val script =
            "$NAMESPACE.load({platform: \"android\", messageHandlerName: \"$javascriptInterfaceClassName\", variables:$jsonData})"
        logger.logDebug(LogHelper.getTAG(this), "$blockId $script")
        return script
    }

    /**
     * The event name goes through gson.toJson so it is quoted and escaped. Example: key cart gives
     * notify("cart/updated",{"cart":value}).
     */
    fun buildJavascriptNotifyScript(entry: Map.Entry<String, Any?>): String {
        val variables = HashMap<String, Any?>().apply {
            put(entry.key, entry.value)
        }
        val jsonData = gson.toJson(variables)
        val script = "$NAMESPACE.notify(${gson.toJson("${entry.key}/updated")},$jsonData)"
        logger.logDebug(LogHelper.getTAG(this), "$blockId $script")
        return script
    }

    /**
     * Sends the whole map in one call under the fixed event variables/updated.
     */
    fun buildJavascriptNotifyScript(variables: Map<String, Any?>): String {
        val jsonData = gson.toJson(variables)
        val script = "$NAMESPACE.notify(\"variables/updated\",$jsonData)"
        logger.logDebug(LogHelper.getTAG(this), "$blockId $script")
        return script
    }

    /**
     * The result is success only when data is non-null and error is false. Data is inserted raw,
     * so it must already be valid JSON text. Null data gives respond("id","error",null).
     */
    fun buildJavascriptRespondScript(messageId: String, data: String?, error: Boolean = false): String {
        val result = if (data.isNotNull() && !error) SUCCESS else ERROR
        val script = "$NAMESPACE.respond(${gson.toJson(messageId)},\"$result\",$data)"
        logger.logDebug(LogHelper.getTAG(this), "$messageId $script")
        return script
    }

    companion object {
        private const val ERROR = "error"
        private const val NAMESPACE = "Belvirex.mobile"
        private const val SUCCESS = "success"

        data class ErrorMessage(
            val type: String,
            val message: String
        )
    }
}
