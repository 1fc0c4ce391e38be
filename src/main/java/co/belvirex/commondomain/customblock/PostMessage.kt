/*
 * Holds one message: an optional id, type, name and JSON payload.
 */
package co.belvirex.commondomain.customblock

import com.google.gson.JsonObject

data class PostMessage(
    val id: String?,
    val type: MessageType?,
    val name: MessageName?,
    val data: JsonObject?
)
