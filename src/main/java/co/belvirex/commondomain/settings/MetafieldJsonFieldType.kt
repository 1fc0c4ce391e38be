/*
 * The value types a metafield JSON field can declare, mapped by Gson from lowercase names; the
 * type chooses the conversion in MetafieldJsonField.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class MetafieldJsonFieldType {
    @SerializedName("string")
    @Expose
    STRING,

    @SerializedName("integer")
    @Expose
    INTEGER,

    @SerializedName("boolean")
    @Expose
    BOOLEAN,
}
