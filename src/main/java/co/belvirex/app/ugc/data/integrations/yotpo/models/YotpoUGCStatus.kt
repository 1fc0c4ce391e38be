/*
 * Holds a numeric status code and its message.
 */
package co.belvirex.app.ugc.data.integrations.yotpo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class YotpoUGCStatus(
    @Expose
    @SerializedName("status")
    val code: Int,

    @Expose
    @SerializedName("response")
    val message: String
) {
    /**
     * Property names differ from JSON keys: code is read from "status", message from "response",
     * as these constants record.
     */
    object Schema {
        const val CODE = "status"
        const val MESSAGE = "response"
    }
}
