/*
 * Gson-mapped integration with a key, enabled flag, version, free-form fields and per-action flag
 * maps, plus helpers that read one field as text and flatten actions into IntegrationAction
 * objects.
 */
package co.belvirex.commondomain.integrations

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class Integration {
    @SerializedName("key")
    @Expose
    var key: String? = null

    @SerializedName("enabled")
    @Expose
    var enabled: Boolean = false

    @SerializedName("version")
    @Expose
    var version: String? = null

    /**
     * New integrations should not use the fields key.
     */
    @Deprecated("New integrations should not use the fields key")
    @SerializedName("fields")
    @Expose
    var fields: JsonElement? = null

    @SerializedName("actions")
    @Expose
    var actions: Map<String, Map<String, Boolean>>? = null

    @SerializedName("name")
    @Expose
    var name: String = "no_name"

    /**
     * Returns null unless fields is a JSON object whose entry is a primitive; numbers and booleans
     * come back as strings.
     */
    fun getFieldAsString(fieldKey: String): String? {
        return (fields as? JsonObject)?.get(fieldKey)?.let { it as? JsonPrimitive }?.asString
    }

    fun getIntegrationActions(): List<IntegrationAction>? {
        // A map without the enabled key yields an action whose enabled is null.
        return actions?.map { IntegrationAction(it.key, it.value[IntegrationAction.Schema.ENABLED]) }
    }
}
