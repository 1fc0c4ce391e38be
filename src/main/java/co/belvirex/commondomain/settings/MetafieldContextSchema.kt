/*
 * Gson-mapped schema that ties a metafield context and a type string to the field definitions
 * listed under it; every property is nullable, so readers must handle missing keys.
 */
package co.belvirex.commondomain.settings

import co.belvirex.commondomain.settings.enums.MetafieldContext
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MetafieldContextSchema(
    @SerializedName("context")
    @Expose
    val context: MetafieldContext?,
    @SerializedName("type")
    @Expose
    val type: String?,
    @SerializedName("fields")
    @Expose
    val fields: List<MetafieldJsonField>? = emptyList()
)
