/*
 * Two tab formats that Gson reads from the lowercase JSON strings "fixed" and "auto".
 */
package co.belvirex.commondomain.themeoptions.enums

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class MultiBlockTabFormat {
    @SerializedName("fixed")
    @Expose
    FIXED,

    @SerializedName("auto")
    @Expose
    AUTO
}
