/*
 * Holds one metafield's namespace, key and value, plus an optional id, all serialized by Gson
 * under the annotated JSON names.
 */
package co.belvirex.app.models.metafields

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MetafieldToUpdate(

    @SerializedName("id")
    @Expose
    val id: String?,

    @SerializedName("namespace")
    @Expose
    val namespace: String,

    @SerializedName("key")
    @Expose
    val key: String,

    @SerializedName("value")
    @Expose
    val value: String

)
