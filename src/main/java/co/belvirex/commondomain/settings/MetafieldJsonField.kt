/*
 * Describes one JSON field by its key and declared type, and converts booleans in both directions.
 * getValueForBoolean encodes a Boolean into the declared type, and readValueFromJson decodes a
 * primitive back, both using the optional custom true and false strings.
 */
package co.belvirex.commondomain.settings

import co.belvirex.utilities.extensions.kotlin.toInt
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MetafieldJsonField(
    @SerializedName("key")
    @Expose
    val key: String?,
    @SerializedName("type")
    @Expose
    val type: MetafieldJsonFieldType?,
    @SerializedName("values")
    @Expose
    val values: MetafieldJsonFieldValue? = null
) {

    /**
     * For STRING it uses the custom strings when they are set, otherwise "true" or "false"; an
     * unset type gives null.
     */
    fun getValueForBoolean(input: Boolean): Any? {
        return when (type) {
            MetafieldJsonFieldType.STRING -> if (input) {
                values?.`true` ?: "true"
            } else {
                values?.`false` ?: "false"
            }

            MetafieldJsonFieldType.BOOLEAN -> input
            MetafieldJsonFieldType.INTEGER -> input.toInt()
            else -> null
        }
    }

    /**
     * For strings, only the custom true string or the literal "true" count as true, so the custom
     * false string or any other text reads false; a number counts only when it converts to 1, so 2
     * reads false, and null reads false.
     */
    fun readValueFromJson(jsonPrimitive: JsonPrimitive?): Boolean {
        return when {
            jsonPrimitive?.isString == true &&
                (jsonPrimitive.asString == values?.`true` || jsonPrimitive.asString == "true") -> true
            jsonPrimitive?.isBoolean == true -> jsonPrimitive.asBoolean
            jsonPrimitive?.isNumber == true && jsonPrimitive.asNumber?.toInt() == 1 -> true
            else -> false
        }
    }
}
