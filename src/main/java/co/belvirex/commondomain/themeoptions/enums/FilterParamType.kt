/*
 * Names the product field a filter matches on; Gson reads the serialized name, and rawValue
 * repeats that same text.
 */
package co.belvirex.commondomain.themeoptions.enums

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class FilterParamType(val rawValue: String) {
    @SerializedName("title")
    @Expose
    TITLE("title"),
    @SerializedName("tag")
    @Expose
    TAG("tag"),
    @SerializedName("none")
    @Expose
    NONE("none")
}
