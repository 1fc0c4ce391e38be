/*
 * Optional custom strings that stand for true and false when a field's declared type is string.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MetafieldJsonFieldValue(
    @SerializedName("true")
    @Expose
    val `true`: String?,
    @SerializedName("false")
    @Expose
    val `false`: String?
)
